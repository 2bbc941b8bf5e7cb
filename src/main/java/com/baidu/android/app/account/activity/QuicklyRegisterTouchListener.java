/*
 * Sends the registration statistic on the first touch of the quick register view and marks it as
 * sent on the activity, so later touches send nothing.
 */
package com.baidu.android.app.account.activity;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.sapi2.utils.StatEvent;
import com.baidu.sapi2.utils.StatService;

public class QuicklyRegisterTouchListener implements View.OnTouchListener {
    public final QuicklyRegisterActivity quicklyRegisterActivity;

    public QuicklyRegisterTouchListener(QuicklyRegisterActivity quicklyRegisterActivity) {
        this.quicklyRegisterActivity = quicklyRegisterActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // report the register event only once
        if (!QuicklyRegisterActivity.isRegisterStatSent(quicklyRegisterActivity)) {
            StatService.onEvent(StatEvent.OP_REG);
            QuicklyRegisterActivity.setRegisterStatSent(quicklyRegisterActivity, true);
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

}
