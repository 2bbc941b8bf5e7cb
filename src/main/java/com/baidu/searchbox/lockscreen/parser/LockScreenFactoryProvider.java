/*
 * Maps a layout string to the item factory that can parse it.
 */
package com.baidu.searchbox.lockscreen.parser;

import com.baidu.searchbox.lockscreen.layout.LockScreenLayout;

/**
 * create 对应模板的factory
 */
public class LockScreenFactoryProvider {
    public static LockScreenItemFactory createFactory(String layout) {
        LockScreenItemFactory factory = null;
        LockScreenLayout itemLayout = LockScreenLayout.getLayout(layout);
        // Only the big-image and video layouts get LockScreenDefaultFactory. Every other layout,
        // including one that getLayout cannot resolve, gets null, and parseItem then leaves the
        // card without item data.
        if (itemLayout == LockScreenLayout.LOCKSCREEN_BIGIMAGE || itemLayout == LockScreenLayout.LOCKSCREEN_VIDEO) {
            factory = new LockScreenDefaultFactory();
        }
        return factory;
    }
}
