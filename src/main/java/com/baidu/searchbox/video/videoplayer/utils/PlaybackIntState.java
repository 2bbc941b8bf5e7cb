/*
 * Holds one static integer flag, starting at 0 and shared by all callers.
 */
package com.baidu.searchbox.video.videoplayer.utils;

public class PlaybackIntState {
    public static int flagValue = 0;
}
