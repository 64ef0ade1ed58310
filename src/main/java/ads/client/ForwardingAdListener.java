/*
 * Relays ad events to a replaceable delegate AdListener, holding lock for each call. Before it
 * forwards a load or a failure, it copies the owner's current video controller into the owner's
 * controller holder. Click, close and open events are forwarded without that refresh. Each event
 * is dropped when no delegate is set.
 */
package ads.client;

import android.os.RemoteException;

public final class ForwardingAdListener extends com.google.android.gms.ads.AdListener {
	public final Object lock = new Object();
	public final AdViewState owner;
	/**
	 * May be null; code that replaces it should hold lock, because every callback reads it under
	 * that lock.
	 */
	public com.google.android.gms.ads.AdListener delegate;
	
	public ForwardingAdListener(final AdViewState owner) {
		this.owner = owner;
	}

	/**
	 * Stores the ad manager's current video controller (or null) in the owner's controller holder.
	 */
	private void refreshVideoController() {
		final video.VideoControllerHolder holder = owner.videoControllerHolder;
		final AdManagerInterface adManager = owner.adManager;
		VideoController videoController;
		// With no ad manager, or when the remote call fails, the holder gets null instead of
		// keeping an old controller.
		if (adManager != null) {
			try {
				videoController = adManager.getVideoController();
			} catch (final RemoteException e) {
				AdsLogger.logError("#007 Could not call remote method.", e);
				videoController = null;
			}
		} else {
			videoController = null;
		}
		// The store uses the holder's own lock, not this listener's lock; checkNotNull throws if
		// the holder's callbacks are unset.
		synchronized (holder.lock) {
			holder.controller = videoController;
			com.google.android.gms.common.internal.Preconditions.checkNotNull(holder.callbacks);
		}
	}
	
	@Override
	public final void onAdClicked() {
		synchronized (lock) {
			if (delegate != null) {
				delegate.onAdClicked();
			}
		}
	}
	@Override
	public final void onAdFailedToLoad(final com.google.android.gms.ads.LoadAdError adError) {
		// The refresh runs first, so the holder already reflects this outcome when the delegate is
		// called.
		refreshVideoController();
		synchronized (lock) {
			if (delegate != null) {
				delegate.onAdFailedToLoad(adError);
			}
		}
	}
	@Override
	public final void onAdClosed() {
		synchronized (lock) {
			if (delegate != null) {
				delegate.onAdClosed();
			}
		}
	}
	@Override
	public final void onAdLoaded() {
		refreshVideoController();
		synchronized (lock) {
			if (delegate != null) {
				delegate.onAdLoaded();
			}
		}
	}
	@Override
	public final void onAdOpened() {
		synchronized (lock) {
			if (delegate != null) {
				delegate.onAdOpened();
			}
		}
	}

}
