/*
 * Binder listener interface with a single click callback, onAdClicked.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener
        extends IInterface {
    void onAdClicked();
}
