/*
 * Reacts to events carrying a WeakCallbackHolder. State 0 sets the shared mute flag and stops the
 * player's channel, state 1 clears the flag and plays it, and other states are ignored.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.player.VideoPlayController;

/**
 * 播放状态变化监听
 */
public class PlayerStateListener implements rx.functions.Action1 {
    public final MuteVideoView muteVideoView;

    public PlayerStateListener(MuteVideoView muteVideoView) {
        this.muteVideoView = muteVideoView;
    }

    @Override
    public void call(Object t) {
        // Any event that is not a WeakCallbackHolder throws ClassCastException here.
        WeakCallbackHolder holder = (WeakCallbackHolder) t;
        onPlayerStateChanged(holder);
    }

    public void onPlayerStateChanged(WeakCallbackHolder holder) {
        switch (holder.state) {
            case 0:
                // sMuted is static, so the change applies to every MuteVideoView.
                MuteVideoView.sMuted = true;
                VideoPlayController.getInstance().stop(muteVideoView.feedItem.channelId);
                break;
            case 1:
                MuteVideoView.sMuted = false;
                VideoPlayController.getInstance().play(muteVideoView.feedItem.channelId);
                break;
        }
    }
}
