/*
 * Robolectric tests of the ads client's binder layer without a real service. They cover Parcelable
 * round trips through their creators, the creator index table, and proxies and stubs talking over
 * local binders. RecordingBinder stands in for the remote side: it checks each call's interface
 * token and keeps the transaction code and arguments. A test can then call a proxy method and read
 * back exactly what was sent. Stubs are tested the other way, by feeding a hand-built parcel to
 * transact.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {

    /** A binder that checks the descriptor and keeps the code and the arguments it is sent. */
    static final class RecordingBinder extends Binder {
        /**
         * The interface token the caller must have written first.
         */
        final String descriptor;
        int code;
        Parcel data;
        /**
         * Written to every reply after the no-exception marker, so proxy methods that read a
         * String get it back.
         */
        String replyString;

        RecordingBinder(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException when the token differs, so a proxy that sends the wrong
            // descriptor fails the test.
            data.enforceInterface(descriptor);
            this.code = code;
            // Copies only what is left after the token into a parcel of its own and rewinds it, so
            // assertions read the arguments from the start after transact returns.
            this.data = Parcel.obtain();
            this.data.appendFrom(data, data.dataPosition(), data.dataAvail());
            this.data.setDataPosition(0);
            reply.writeNoException();
            reply.writeString(replyString);
            return true;
        }
    }

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        // Writing leaves the position at the end; rewinding to 0 lets the creator read the fields
        // back in order.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelsComeBackEqualThroughTheirCreators() {
        ErrorInfoParcel error = (ErrorInfoParcel) roundTrip(new ErrorInfoParcel(7, 3, 42, "no fill"), ErrorInfoParcel.CREATOR);
        assertEquals(Arrays.asList(7, 3, 42, "no fill"), Arrays.asList(error.version, error.type, error.errorCode, error.message));

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        NamedBundle named = (NamedBundle) roundTrip(new NamedBundle(extras, "name"), NamedBundle.CREATOR);
        assertEquals("name", named.name);
        assertEquals("v", named.extras.getString("k"));

        // Mixes nulls, empty bundles and lists, so the round trip covers absent and empty fields
        // alike.
        AdRequestParcel request = new AdRequestParcel(8, 5L, extras, 1, new ArrayList<>(Arrays.asList("a", "b")), true, 2, false,
                "url", null, null, "pub", new Bundle(), new Bundle(), new ArrayList<>(Arrays.asList("n")), "ex", "agent", true,
                null, 4, "id", new ArrayList<>(Arrays.asList("device")), 1);
        assertEquals(request, roundTrip(request, AdRequestParcel.CREATOR));
    }

    @Test
    public void serviceRequestComesBackThroughParcelCreator() {
        Bundle extras = new Bundle();
        extras.putInt("n", 1);
        service.GetServiceRequest request = new service.GetServiceRequest(6, 12451000, 0, "com.google.android.gms", null,
                new com.google.android.gms.common.api.Scope[]{new com.google.android.gms.common.api.Scope("email")}, extras, null,
                new com.google.android.gms.common.Feature[]{new com.google.android.gms.common.Feature("ads", 2L)},
                new com.google.android.gms.common.Feature[0], true, 3, false, "ctx");
        Parcel parcel = Parcel.obtain();
        // The static writer and the creator at index 22 must agree on field order for every value
        // to come back.
        app.parcel.ParcelCreator.writeGetServiceRequest(request, parcel, 0);
        parcel.setDataPosition(0);
        service.GetServiceRequest read = (service.GetServiceRequest) new app.parcel.ParcelCreator(22).createFromParcel(parcel);
        assertEquals(Arrays.asList(6, 12451000, "com.google.android.gms", 1, true, 3, "ctx"),
                Arrays.asList(read.version, read.clientId, read.callingPackage, read.extras.getInt("n"), read.flag, read.deviceType, read.contextId));
        // Arrays are compared as lists because array equals only checks identity.
        assertEquals(Arrays.asList(request.scopes), Arrays.asList(read.scopes));
        assertEquals(Arrays.asList(request.features), Arrays.asList(read.features));
    }

    @Test
    public void eachCreatorIndexBuildsTheTypeOfItsArrays() {
        // Runs every index from -1 to 29; each must build an object whose class is exactly its
        // newArray component type.
        for (int index = -1; index <= 29; index++) {
            TypedParcelCreator creator = new TypedParcelCreator(index);
            Parcel parcel = Parcel.obtain();
            // Index 28 reads four plain ints rather than a safe-parcel object; every other index
            // gets an empty object with no fields.
            if (index == 28) {
                parcel.writeInt(1);
                parcel.writeInt(2);
                parcel.writeInt(0);
                parcel.writeInt(1);
            } else {
                SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
            }
            parcel.setDataPosition(0);
            Object built = creator.createFromParcel(parcel);
            assertEquals("index " + index, creator.newArray(1).getClass().getComponentType(), built.getClass());
        }
    }

    @Test
    public void proxiesSendDescriptorCodeAndArguments() throws Exception {
        RecordingBinder listener = new RecordingBinder("com.google.android.gms.ads.internal.client.IAdListener");
        // A click is sent as code 2 with a single int argument of 1.
        new AdListenerProxy(listener).onAdClicked();
        assertEquals(2, listener.code);
        assertEquals(1, listener.data.readInt());

        RecordingBinder settings = new RecordingBinder("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
        // The proxy must return the reply string unchanged; code 9 is the call that asks for it.
        settings.replyString = "afma-sdk-a-v0.210890000.0";
        assertEquals("afma-sdk-a-v0.210890000.0", new MobileAdsSettingsProxy(settings).getVersionString());
        assertEquals(9, settings.code);

        RecordingBinder creator = new RecordingBinder("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        // The arguments arrive in order: a null binder, the unit id, a binder the test skips, then
        // an int.
        new AdLoaderBuilderCreatorProxy(creator).createAdLoaderBuilder(null, "unit", null);
        assertEquals(1, creator.code);
        assertEquals(null, creator.data.readStrongBinder());
        assertEquals("unit", creator.data.readString());
        creator.data.readStrongBinder();
        assertEquals(210890000, creator.data.readInt());
    }

    @Test
    public void stubsDispatchTheCodesTheyHandle() throws Exception {
        RecordingBinder rewardedListener = new RecordingBinder(
                "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
        MediationAdapterListenerStub stub = new MediationAdapterListenerStub(null, new RewardedVideoListenerProxy(rewardedListener));
        // The stub's caller comes through its own proxy: code 6 is "loaded", forwarded as code 3.
        new MediationAdapterListenerProxy(stub).onAdLoaded();
        assertEquals(3, rewardedListener.code);
        assertNotNull(rewardedListener.data.readStrongBinder());

        // A failed show keeps its error code: it is forwarded as code 9, with a binder before the
        // int 9.
        new MediationAdapterListenerProxy(stub).onAdFailedToShow(9);
        assertEquals(9, rewardedListener.code);
        rewardedListener.data.readStrongBinder();
        assertEquals(9, rewardedListener.data.readInt());

        FullScreenContentCallbackStub fullScreen = new FullScreenContentCallbackStub();
        Parcel data = Parcel.obtain();
        // The parcel starts with the stub's own descriptor token, as a proxy's would.
        data.writeInterfaceToken(fullScreen.descriptor);
        ParcelHelper.writeParcelable(data, new AdErrorParcel(3, "No fill.", "com.google.android.gms.ads", null, null));
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        assertTrue(fullScreen.transact(3, data, reply, 0));
        // Code 3 must consume the whole parcel, the error included.
        assertEquals(data.dataSize(), data.dataPosition());

        // Rewinds because the first call read everything; code 5 is one the stub does not handle,
        // so transact returns false.
        data.setDataPosition(0);
        assertFalse(fullScreen.transact(5, data, Parcel.obtain(), 0));
    }
}
