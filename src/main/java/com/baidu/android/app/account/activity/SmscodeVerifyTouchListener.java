/*
 * Touch listener for the SMS verification screen that hides the soft keyboard on any touch of its
 * view.
 */
package com.baidu.android.app.account.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 验证码界面触摸监听
 */
public class SmscodeVerifyTouchListener implements View.OnTouchListener {
    public final SmscodeVerifyActivity activity;

    public SmscodeVerifyTouchListener(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SmscodeVerifyActivity.hideSoftInput(activity);
        // False leaves the event unconsumed, so the view's own touch handling still runs.
        return false;
    }
}
