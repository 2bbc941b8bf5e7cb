/*
 * Tracks a mode string that starts as HALF_MODE; isFullMode uses FULL_MODE.equals, so a null mode
 * reads as not full.
 */
package com.baidu.searchbox.feed.event;

public class ModeState {
    public static final String FULL_MODE = "FULL_MODE";
    // 半屏模式
    public static final String HALF_MODE = "HALF_MODE";

    public String mode = HALF_MODE;

    // 判断是否处于全屏状态
    public boolean isFullMode() {
        return FULL_MODE.equals(mode);
    }
}
