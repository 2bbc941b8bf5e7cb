/*
 * Forwards a click on the quick register screen's first clickable view to the activity's
 * handleFirstClick, passing the activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class QuicklyRegisterFirstClickListener implements View.OnClickListener {
    public final QuicklyRegisterActivity quicklyRegisterActivity;

    public QuicklyRegisterFirstClickListener(QuicklyRegisterActivity quicklyRegisterActivity) {
        this.quicklyRegisterActivity = quicklyRegisterActivity;
    }

    @Override
    public void onClick(View v) {
         QuicklyRegisterActivity.handleFirstClick(quicklyRegisterActivity);
    }
}
