package com.baidu.searchbox.video.videoplayer.config;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

/**
 * The play mode the player shows in now and the play settings of the video that plays.
 */
public class ModeConfig {
    public static AbsVPlayer.PlayMode playMode = AbsVPlayer.PlayMode.HALF_MODE;
    /** Null until a video's settings are applied. */
    public static VideoModel.Settings settings;

    public static void onPlayModeChanged(AbsVPlayer.PlayMode mode) {
        playMode = mode;
    }

    /** Back to the embedded mode with no video's settings. */
    public static void reset() {
        playMode = AbsVPlayer.PlayMode.HALF_MODE;
        settings = null;
    }

    public static void applyVideoModel(VideoModel.Settings videoSettings, VideoModel model) {
        settings = videoSettings;
    }
}
