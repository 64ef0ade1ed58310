// Stand-in (stubs/): Google Mobile Ads SDK binder interface CustomClickListener; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface CustomClickListener extends IInterface {
}
