/*
 * Task that starts feed speech through the FeedTTSDispatcher singleton each time it runs, passing
 * the control action built by TtsControlAction.createBackToSkip.
 */
package com.baidu.searchbox.feed.tts.video;

import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;

public class TtsDispatchRunnable implements Runnable {
    public final TTSVideoHelper helper;

    public TtsDispatchRunnable(TTSVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        FeedTTSDispatcher.getInstance().startFeedSpeech(TtsControlAction.createBackToSkip());
    }
}
