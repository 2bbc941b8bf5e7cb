/*
 * Dialog button listener for the quick-register screen that only dismisses the activity's dialog,
 * leaving the screen open with no result set.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
public class QuicklyRegisterDismissListener implements DialogInterface.OnClickListener {
    public final QuicklyRegisterActivity activity;

    public QuicklyRegisterDismissListener(QuicklyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QuicklyRegisterActivity.getDialog(activity).dismiss();
    }
}
