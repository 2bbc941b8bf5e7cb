/*
 * Clear button for the remark name field: a tap empties the edit text by setting it to an empty
 * string.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class RemarkNameClearClickListener implements View.OnClickListener {
    public final AccountRemarkNameActivity activity;

    public RemarkNameClearClickListener(AccountRemarkNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountRemarkNameActivity.getRemarkEditText(activity).setText("");
    }
}
