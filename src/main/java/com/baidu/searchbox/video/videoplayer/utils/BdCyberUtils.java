/*
 * Logs the default small-window size in pixels and then fills in the cached screen metrics in
 * BdScreenUtils.
 */
package com.baidu.searchbox.video.videoplayer.utils;

public class BdCyberUtils {

    public static void initCyber() {
        BdVideoLog.d("BdCyberUtils", "init Cyber, bay window " + PlayerDimens.defaultWidth + "x" + PlayerDimens.defaultHeight);
        BdScreenUtils.initScreenSize();
    }
}
