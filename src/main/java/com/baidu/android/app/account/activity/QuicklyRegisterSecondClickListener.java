/*
 * Forwards a click on the quick register screen's second clickable view to the activity's
 * handleSecondClick, passing the activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class QuicklyRegisterSecondClickListener implements View.OnClickListener {
    public final QuicklyRegisterActivity quicklyRegisterActivity;

    public QuicklyRegisterSecondClickListener(QuicklyRegisterActivity quicklyRegisterActivity) {
        this.quicklyRegisterActivity = quicklyRegisterActivity;
    }

    @Override
    public void onClick(View v) {
        QuicklyRegisterActivity.handleSecondClick(quicklyRegisterActivity);
    }
}
