/*
 * MediaPlayer calls this when a clip finishes. It tells the view the presenter currently tracks to
 * stop showing the clip stored here, then clears the tabs presenter's refreshing flag. It leaves
 * the presenter's tracked holder and message set.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.media.MediaPlayer;

import com.baidu.searchbox.liveshow.model.LiveMessage;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ChatMessagePresenter owner;
    public final LiveMessage.MediaInfo voice;

    public PlaybackCompletionListener(ChatMessagePresenter owner, LiveMessage.MediaInfo voice) {
        this.owner = owner;
        this.voice = voice;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The reference may be unset or already cleared, so both are checked before use.
        if (ChatMessagePresenter.getPlayingHolder(owner) != null
                && ChatMessagePresenter.getPlayingHolder(owner).get() != null) {
            ChatMessagePresenter.getPlayingHolder(owner).get().stopVoiceIfPlaying(voice);
        }
        ChatMessagePresenter.getAdapter(owner).setRefreshing(false);
    }
}
