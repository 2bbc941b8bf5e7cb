/*
 * Callbacks the mic button view fires on a long press and when it is attached to a window.
 */
package com.baidu.voicesearch.middleware.callback;

/**
 * 麦克风按钮的事件回调
 */
public interface MicViewListener {
    void onMicViewLongPress();

    void onMicViewAttachedToWindow();
}
