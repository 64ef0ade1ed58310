// Stand-in (stubs/): Google Mobile Ads SDK binder interface AdMetadataListener; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface AdMetadataListener extends IInterface {
}
