/*
 * Listens to the feed video player on behalf of a FeedTabVideoAdView. It records the play mode on
 * the host and announces full-screen mode on the event bus, opens the item's share page, and
 * releases the player when the volume drops to zero. The close, orientation and resume callbacks
 * do no work.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.android.app.event.BusRegistry;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

public class FullModeListener implements VideoPlayer2.VideoControlListener {
    public static Interceptable $ic;
    public final FeedTabVideoAdView host;

    public FullModeListener(FeedTabVideoAdView host) {
        this.host = host;
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onUrlChanged(String playMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14436, this, playMode) == null) {
            // The mode is stored on the host for every change, not only for full mode, so the host
            // always holds the latest value.
            this.host.playMode = playMode;
            // Only the "FULL_MODE" value is broadcast; any other mode is recorded silently.
            if ("FULL_MODE".equals(this.host.playMode)) {
                ModeState modeState = new ModeState();
                modeState.mode = "FULL_MODE";
                BusRegistry.getInstance().post(modeState);
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onClose() {
        Interceptable interceptable = $ic;
        // The interceptor may be consulted, but no work follows in either branch.
        if (!(interceptable == null || interceptable.invokeV(14433, this) == null)) {
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14438, this) == null) {
            // Each link from the delegate to the item data is checked for null, and the share is
            // skipped if any is missing.
            if (!(this.host.delegate == null || this.host.delegate.feedModel == null || this.host.delegate.feedModel.itemData == null)) {
                FeedInteractionInfo interactionInfo = this.host.delegate.feedModel.itemData.bar;
                // Only the bar object is checked; its share field is read directly, so it must be
                // present whenever bar is.
                if (interactionInfo != null) {
                    FeedState.getFeedContext().openPage(this.host.getContext(), interactionInfo.share.url, interactionInfo.share.iconUrl, interactionInfo.share.title);
                }
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onVolumeChanged(int index) {
        Interceptable interceptable = $ic;
        // A volume index of 0 releases the host's player with false; any other index, or an
        // intercepted call, does nothing.
        if ((interceptable == null || interceptable.invokeI(14434, this, index) == null) && index == 0) {
            FeedTabVideoAdView.releasePlayer(this.host, false);
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onOrientationChanged(int currentState) {
        Interceptable interceptable = $ic;
        // Orientation changes are ignored here apart from the interceptor hook.
        if (!(interceptable == null || interceptable.invokeI(14435, this, currentState) == null)) {
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.VideoControlListener
    public void onResume() {
        Interceptable interceptable = $ic;
        // Resume is ignored here apart from the interceptor hook.
        if (!(interceptable == null || interceptable.invokeV(14437, this) == null)) {
        }
    }
}
