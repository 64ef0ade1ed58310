/*
 * Empty interface extending IInterface; it declares no methods of its own.
 */
package ads.client;

import android.os.IInterface;

public interface BaseAdInterface extends IInterface {
}
