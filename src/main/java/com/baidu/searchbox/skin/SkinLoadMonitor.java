package com.baidu.searchbox.skin;

/**
 * Told by SkinLoadThread when it starts and ends loading the night skin package.
 */
public interface SkinLoadMonitor {
    void onLoadStart();

    void onLoadEnd();
}
