/*
 * Single shared ThreadFactory whose threads all carry the name UpdateListenerExecutor, with no
 * other thread settings changed.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final  class UpdateListenerThreadFactory implements ThreadFactory {

    public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
