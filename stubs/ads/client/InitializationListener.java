// Stand-in (stubs/): Google Mobile Ads SDK binder interface InitializationListener; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface InitializationListener extends IInterface {
}
