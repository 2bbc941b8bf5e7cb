/*
 * Hides the soft keyboard of the held registration activity on every touch of the view it is
 * attached to, without consuming the touch.
 */
package com.baidu.android.app.account.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 注册界面触摸监听
 */
public class HideSoftInputTouchListener implements View.OnTouchListener {
    public final QuicklyRegisterActivity activity;

    public HideSoftInputTouchListener(QuicklyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        QuicklyRegisterActivity.hideSoftInput(activity);
        // Returning false leaves the touch unhandled, so the view's own handling still runs.
        return false;
    }
}
