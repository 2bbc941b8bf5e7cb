/*
 * Save button for the remark name screen; a tap only hands off to the activity's static
 * triggerSaveRemarkName.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class RemarkNameSaveClickListener implements View.OnClickListener {
    public final AccountRemarkNameActivity activity;

    public RemarkNameSaveClickListener(AccountRemarkNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountRemarkNameActivity.triggerSaveRemarkName(activity);
    }
}
