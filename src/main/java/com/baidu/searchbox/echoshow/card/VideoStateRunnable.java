/*
 * Brings a card in line with the shared video player. It first moves the video view into the card,
 * then shows or hides the player based on the helper's state.
 */
package com.baidu.searchbox.echoshow.card;

import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.tts.video.TTSVideoHelper;

public class VideoStateRunnable implements Runnable {
    public final VideoCard card;

    public VideoStateRunnable(VideoCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.attachVideoHolder();

        final TTSVideoHelper.FeedVideoState state = FeedTTSDispatcher.getInstance().getVideoHelper().getVideoState();
        final TTSVideoHelper.PauseState pauseState = FeedTTSDispatcher.getInstance().getVideoHelper().getPauseState();
        // The player is shown only while playing or normally paused. Other pause kinds and all
        // other states hide it.
        if (state == TTSVideoHelper.FeedVideoState.Playing
                || (state == TTSVideoHelper.FeedVideoState.Pause && pauseState == TTSVideoHelper.PauseState.Normal)) {
            card.onVideoPrepared();
        } else {
            card.onVideoRemoved();
        }
    }
}
