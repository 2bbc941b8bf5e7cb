/*
 * Forwards a click on the quick register screen's third clickable view to the activity's
 * handleThirdClick, passing the activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class QuicklyRegisterThirdClickListener implements View.OnClickListener {
    public final QuicklyRegisterActivity quicklyRegisterActivity;

    public QuicklyRegisterThirdClickListener(QuicklyRegisterActivity quicklyRegisterActivity) {
        this.quicklyRegisterActivity = quicklyRegisterActivity;
    }

    @Override
    public void onClick(View v) {
        QuicklyRegisterActivity.handleThirdClick(quicklyRegisterActivity);
    }
}
