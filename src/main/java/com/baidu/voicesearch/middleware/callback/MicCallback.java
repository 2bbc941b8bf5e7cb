/*
 * Declares the mic view events: presses, recording start, stop, cancel and finish, window attach
 * and detach, and visibility changes, which MicrophoneController implements in full.
 */
package com.baidu.voicesearch.middleware.callback;

/**
 * 功能说明：
 * Mic view的回调接口定义
 */

public interface MicCallback {

    public void onPressDown();

    public void onShortPress();

    public void onRecordStart();

    public void onRecordStop();

    public void onRecordCancel();

    public void onRecordFinish();

    public void onLongPress();

    public void onPressUp();

    public void onAttachedToWindow();

    public void onDetachedFromWindow();

    public void onVisibilityChanged(int visibility);
}
