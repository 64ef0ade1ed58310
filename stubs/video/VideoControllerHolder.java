// Stand-in (stubs/): Google Mobile Ads SDK: the video controller of an ad view, guarded by its lock.
package video;

import ads.client.VideoController;

public final class VideoControllerHolder {
    public final Object lock = new Object();
    public VideoController controller;
    public Object callbacks;
}
