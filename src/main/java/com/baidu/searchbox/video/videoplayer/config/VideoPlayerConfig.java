package com.baidu.searchbox.video.videoplayer.config;

/**
 * Player switches: downloadHidden hides the web player's download button (shown by default).
 */
public class VideoPlayerConfig {
    public static boolean downloadHidden = false;
}
