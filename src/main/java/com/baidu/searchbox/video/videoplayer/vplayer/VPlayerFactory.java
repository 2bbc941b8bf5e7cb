/*
 * Builds the concrete BaseVPlayer for a requested AbsVPlayer.VPType, with one branch per type,
 * passing the caller's Context to each constructor. Only the VP_TUCAO branch touches shared state
 * first: it stops the player held by VPlayerManager.getManager() and calls hideBayWin on the
 * legacy manager before it constructs its own player.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

import com.baidu.searchbox.video.videoplayer.live.LiveVPlayer;

/**
 * 播放器工厂类，根据类型构造播放器
 */
public class VPlayerFactory {
    
    /**
     * Returns null for a null type or for any type without a branch, so callers must check the
     * result before using it.
     */
    public static BaseVPlayer createPlayer(Context context, AbsVPlayer.VPType type) {
        BaseVPlayer player = null;
        if (type == AbsVPlayer.VPType.VP_WEB) {
            player = new WebVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_TUCAO) {
            VPlayerManager.getManager().stop();
            VPlayerManager.getLegacyManager().hideBayWin();
            player = new TucaoVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_OFFLINE) {
            player = new ThirdPartyVPlayer(context, type);
        } else if (type == AbsVPlayer.VPType.VP_LIVE) {
            player = new LiveVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_RN) {
            player = new RNVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_AD) {
            player = new AdVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_SURFACE) {
            player = new SurfaceVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_MINI) {
            player = new MiniVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_PREVIEW) {
            player = new PreviewVPlayer(context);
        } else if (type == AbsVPlayer.VPType.VP_TTS) {
            player = new TtsVPlayer(context);
        }
        return player;
    }
}
