// Stand-in (stubs/): Google Mobile Ads SDK binder interface VideoListener; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface VideoListener extends IInterface {
}
