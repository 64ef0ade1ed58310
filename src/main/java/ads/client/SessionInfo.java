/*
 * Process-wide singleton created once in a static initializer. It holds SDK version info built
 * from the constants below, an AdConfigHolder, a MobileAdsBuilder wired with creator services, and
 * a Random. If construction throws, the error is rethrown unchecked, so class initialization fails
 * and INSTANCE is never set.
 */
package ads.client;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

public final class SessionInfo {

	private static final String VERSION_NAME = "afma-sdk-a-v0.210890000.0";
	private static final int VERSION_CODE = 210890000;

	public static final SessionInfo INSTANCE;

	static {
		try {
			INSTANCE = new SessionInfo();
		} catch (Throwable e) {
			// rethrowUnchecked never returns normally; the throw statement lets the initializer
			// end without assigning the final INSTANCE.
			throw rethrowUnchecked(e);
		}
	}

	public final SdkVersionInfo versionInfo;
	public final AdConfigHolder settings;
	public final registry.MobileAdsBuilder requestOptions;
	public final Random random;

	public SessionInfo() throws NoSuchAlgorithmException {
		final AdConfigHolder adConfig = new AdConfigHolder();
		// Six AdsCreatorService instances, with arguments 5, 4, 0, 1, 3 and 2, and an
		// IndexedFactory(16, null) are passed by position, so reordering them changes which
		// builder slot each one fills.
		final registry.MobileAdsBuilder builder = new registry.MobileAdsBuilder(new AdsCreatorService(5), new AdsCreatorService(4), new AdsCreatorService(0), new AdsCreatorService(1), new support.IndexedFactory(16, null), new AdsCreatorService(3), new AdsCreatorService(2));
		final UUID randomUUID = UUID.randomUUID();
		// toByteArray gives the minimal two's-complement form, so an array can be shorter than 8
		// bytes; for example, a value from 0 to 127 gives 1 byte.
		final byte[] lsbBytes = BigInteger.valueOf(randomUUID.getLeastSignificantBits()).toByteArray();
		final byte[] msbBytes = BigInteger.valueOf(randomUUID.getMostSignificantBits()).toByteArray();
		new BigInteger(1, lsbBytes).toString();
		// Digests the UUID bytes twice; the resulting values are not kept.
		for (int i = 0; i < 2; i++) {
			try {
				final MessageDigest md5 = MessageDigest.getInstance("MD5");
				md5.update(lsbBytes);
				md5.update(msbBytes);
				final byte[] digestPrefix = new byte[8];
				// Only the first 8 of the 16 MD5 output bytes are kept, and signum 1 makes
				// BigInteger read them as unsigned.
				System.arraycopy(md5.digest(), 0, digestPrefix, 0, 8);
				new BigInteger(1, digestPrefix).toString();
			} catch (final NoSuchAlgorithmException e) {
			}
		}
		final SdkVersionInfo versionInfo = new SdkVersionInfo(VERSION_NAME, 0, VERSION_CODE, true, false);

		Random random = new Random();
		new WeakHashMap();

		this.settings = adConfig;
		this.requestOptions = builder;
		this.versionInfo = versionInfo;
		this.random = random;

	}
	
	/**
	 * Erasure makes the cast to T unchecked, so a checked exception such as
	 * NoSuchAlgorithmException passes through with no throws clause; the RuntimeException return
	 * type lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }
}
