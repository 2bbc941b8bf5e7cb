/*
 * Receives VideoPlayer2 control callbacks for one FeedTabVideoView and turns them into feed-side
 * effects: the view's playMode and label menu, the feed context's per-tab auto-play flag, and
 * posts on the event buses. onUrlChanged keeps playMode current; the other callbacks share, stop
 * playback or post events.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.android.app.event.BusRegistry;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.ExposeEvent;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.video.VideoPlayer2;

public class FeedVideoViewListener implements VideoPlayer2.VideoControlListener {
    public final FeedTabVideoView videoView;

    public FeedVideoViewListener(FeedTabVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onUrlChanged(String mode) {
        // Checked before playMode is overwritten. Example: old mode FULL_MODE, new mode HALF_MODE
        // and a state other than Playing turn auto-play off for the tab, while the same switch
        // during Playing leaves auto-play unchanged.
        if ("FULL_MODE".equals(videoView.playMode)
                && "HALF_MODE".equals(mode)
                && videoView.playState != FeedVideoPlayView.FeedVideoState.Playing) {
            // Leaving full mode while not playing
            FeedState.getFeedContext().setAutoPlay(videoView.mTabId, false);
        }
        videoView.playMode = mode;
        // Entering full mode closes the label menu and posts a ModeState on the bus.
        if ("FULL_MODE".equals(videoView.playMode)) {
            videoView.dismissLabelMenu();
            ModeState rxEvent = new ModeState();
            rxEvent.mode = "FULL_MODE";
            BusRegistry.getInstance().post(rxEvent);
        }
    }

    @Override
    public void onClose() {
        RxBus.post(new ExposeEvent(videoView.feedItem,
                videoView.getFrameSrc(), videoView.mTabId));
    }

    @Override
    public void onShare() {
        if (videoView.feedItem != null
                && videoView.feedItem.itemData != null) {
            FeedInteractionInfo interactionInfo = videoView.feedItem.itemData.bar;
            if (interactionInfo != null) {
                FeedState.getFeedContext().openPage(videoView.getContext(), interactionInfo.share.url,
                        interactionInfo.share.iconUrl, interactionInfo.share.title);
            }
        }
    }

    @Override
    public void onVolumeChanged(int streamVolume) {
        // Only a volume of exactly 0 stops playback; any other level is ignored.
        if (streamVolume == 0) {
            videoView.stopPlayback(false);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Values other than 0 and 1 leave the tab's auto-play flag unchanged.
        if (orientation == 0) {
            FeedState.getFeedContext().setAutoPlay(videoView.mTabId, true);
        } else if (orientation == 1) {
            FeedState.getFeedContext().setAutoPlay(videoView.mTabId, false);
        }
    }
}
