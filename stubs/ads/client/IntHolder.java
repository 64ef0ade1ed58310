// Stand-in (stubs/): Google Mobile Ads SDK binder interface IntHolder; its callers use it only as a type.
package ads.client;

import android.os.IInterface;

public interface IntHolder extends IInterface {
}
