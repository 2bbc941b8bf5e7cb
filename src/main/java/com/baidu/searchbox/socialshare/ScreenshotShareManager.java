package com.baidu.searchbox.socialshare;

/**
 * The screenshot share: the time the home screen finished starting (screenshots older than it are
 * not offered), and the tag its RxBus subscription of ShareEvent.Payload is kept under.
 */
public class ScreenshotShareManager {
    public static final Object SUBSCRIBER = new Object();
    public static long launchTime;
}
