/*
 * Creates a BaseVideoPlayer subclass for a requested player type, giving it the stored context and
 * the play info.
 */
package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.video.preview.FeedVideoPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

/**
 * 播放器工厂
 */
public class VideoPlayerFactory {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Shared by every player this factory creates; it is public, so callers may swap it between
     * calls.
     */
    public Context mContext;

    public VideoPlayerFactory(Context context) {
        mContext = context;
    }

    /**
     * VP_PREVIEW yields a FeedVideoPlayer; a type with no case gets DefaultVideoPlayer, as
     * VP_OFFLINE does.
     */
    public BaseVideoPlayer createPlayer(AbsVPlayer.VPType type, VideoPlayInfo playInfo) {
        BaseVideoPlayer player = null;
        switch (type) {
            case VP_OFFLINE:
                player = new DefaultVideoPlayer(mContext, playInfo);
                break;
            case VP_AD:
                player = new AdVideoPlayer(mContext, playInfo);
                break;
            case VP_MINI:
                player = new MiniVideoPlayer(mContext, playInfo);
                break;
            case VP_TTS:
                player = new TtsVideoPlayer(mContext, playInfo);
                break;
            case VP_SURFACE:
                player = new SurfaceVideoPlayer(mContext, playInfo);
                break;
            case VP_PREVIEW:
                player = new FeedVideoPlayer(mContext, playInfo);
                break;
            default:
                break;
        }

        // Covers the default branch so the result is never null; a null type instead throws
        // NullPointerException at the switch.
        if (player == null) {
            player = new DefaultVideoPlayer(mContext, playInfo);
        }
        return player;
    }
}
