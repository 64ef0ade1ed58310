// Stand-in (stubs/): Google Mobile Ads SDK: the state of one ad view: its ad manager and video controller.
package ads.client;

import video.VideoControllerHolder;

public final class AdViewState {
    public final VideoControllerHolder videoControllerHolder = new VideoControllerHolder();
    public AdManagerInterface adManager;
}
