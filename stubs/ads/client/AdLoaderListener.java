// Stand-in (stubs/): Google Mobile Ads SDK binder interface AdLoaderListener; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface AdLoaderListener extends IInterface {
}
