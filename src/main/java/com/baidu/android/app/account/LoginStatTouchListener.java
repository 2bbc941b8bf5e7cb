/*
 * Touch listener that reports the login operation stat the first time a view is touched, then lets
 * the touch continue to normal handling.
 */
package com.baidu.android.app.account;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.sapi2.utils.StatEvent;
import com.baidu.sapi2.utils.StatService;

public class LoginStatTouchListener implements View.OnTouchListener {

    public final BoxLoginActivity activity;

    public LoginStatTouchListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Report the login stat event only once
        if (!BoxLoginActivity.isLoginStatSent(activity)) {
            StatService.onEvent(StatEvent.OP_LOGIN);
            // Setting the activity's flag makes every later touch skip the report.
            BoxLoginActivity.setLoginStatSent(activity, true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
