// Stand-in (stubs/): Google Mobile Ads SDK binder interface for the ad settings callback; used only as a type.
package remote;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
