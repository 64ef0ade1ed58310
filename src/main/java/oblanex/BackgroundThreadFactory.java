/*
 * Single shared ThreadFactory whose threads all carry the name AssetPackBackgroundExecutor, with
 * no other thread settings changed.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final  class BackgroundThreadFactory implements ThreadFactory {

    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
