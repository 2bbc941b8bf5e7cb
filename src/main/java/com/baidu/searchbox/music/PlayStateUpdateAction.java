/*
 * Reacts to each emitted play-state event: the shared MiniPlayerView instance skips auto-show
 * while playback is inactive, and the host's adapter, when present, receives the same playing
 * state.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.appframework.AppForegroundEvents;

import rx.functions.Action1;

public class PlayStateUpdateAction implements Action1 {
    public final MiniPlayerView host;

    public PlayStateUpdateAction(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void call(Object t) {
        // Any other event type fails here with ClassCastException.
        updatePlayState((AppForegroundEvents.TicketListCallback) t);
    }

    public void updatePlayState(AppForegroundEvents.TicketListCallback mLatestPlayState) {
        MiniPlayerView.getInstance().mSkipAutoShow = !mLatestPlayState.active;
        if (host.adapter != null) {
            host.adapter.setPlayingState(mLatestPlayState.active);
        }
    }
}
