package com.baidu.searchbox.skin.listener;

/**
 * 夜间模式通知
 */
public interface NightModeListener {
    /**
     * 夜间模式状态变更
     * @param isNightMode 当前状态
     */
    void onNightModeChanged(boolean isNightMode);
}
