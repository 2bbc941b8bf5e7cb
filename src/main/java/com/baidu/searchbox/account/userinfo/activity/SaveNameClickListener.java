/*
 * Save-button handler that stores the entered name through saveResult and then finishes
 * AccountUserNameActivity, so the save runs before the screen closes.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class SaveNameClickListener implements View.OnClickListener {
    public final AccountUserNameActivity activity;

    public SaveNameClickListener(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveResult();
        activity.finish();
    }
}
