package com.baidu.searchbox.video.videoplayer.download;

/**
 * Download rules of the player.
 */
public class DownloadConfig {
    /** The longest video (seconds) that counts as an ad; an ad is never offered for download. */
    public static final int AD_MAX_DURATION = 30;
}
