/*
 * Records an OP_LOGIN statistic on the first touch in the login form and sets mIsInLoginForm, so
 * later touches skip it. Returning false leaves the touch to normal view handling.
 */
package com.baidu.android.app.account;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.sapi2.utils.StatEvent;
import com.baidu.sapi2.utils.StatService;

/**
 * 登录表单页面触摸监听
 */

public class LoginTouchListener implements View.OnTouchListener {

    public final BoxLoginActivity activity;

    public LoginTouchListener(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.mIsInLoginForm) {
            StatService.onEvent(StatEvent.OP_LOGIN);
            activity.mIsInLoginForm = true;
        }
        return false;
    }
}
