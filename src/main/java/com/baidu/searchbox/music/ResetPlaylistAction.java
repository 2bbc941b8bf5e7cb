/*
 * Rx callback that runs with an item list. It restarts playback for whichever player is on top of
 * the echo scheduler, then clears the activity's saved-state flag.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.TTSAdapter;

import rx.functions.Action1;

public class ResetPlaylistAction implements Action1<ItemListHolder> {
    public final SmartTtsPlayerActivity activity;

    public ResetPlaylistAction(SmartTtsPlayerActivity ttsPlayerActivity) {
        activity = ttsPlayerActivity;
    }

    @Override
    public void call(ItemListHolder itemListHolder) {
        // When a TTS adapter is on top, speech resumes through playTts; any other player gets
        // playTopData(false).
        if (EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) {
            TTSAdapter.getInstance().playTts();
        } else {
            EchoScheduler.getInstance().playTopData(false);
        }
        SmartTtsPlayerActivity.setHasSavedState(activity, false);
    }
}
