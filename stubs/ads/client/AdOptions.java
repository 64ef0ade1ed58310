// Stand-in (stubs/): Google Mobile Ads SDK binder interface AdOptions; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface AdOptions extends IInterface {
}
