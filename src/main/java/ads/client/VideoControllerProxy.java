/*
 * Binder proxy for a remote IVideoController that sets only the descriptor and version and defines
 * no calls of its own.
 */
package ads.client;

import android.os.IBinder;

public final class VideoControllerProxy
        extends AbstractRemoteProxy
        implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController",0);
    }
}
