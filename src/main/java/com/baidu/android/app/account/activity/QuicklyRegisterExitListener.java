/*
 * Dialog button listener for the quick-register screen that dismisses the dialog, hands the
 * entered phone number back to the caller and finishes the activity.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 关闭对话框，带回手机号并结束界面
 */
public class QuicklyRegisterExitListener implements DialogInterface.OnClickListener {
    public final QuicklyRegisterActivity activity;

    public QuicklyRegisterExitListener(QuicklyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QuicklyRegisterActivity.getDialog(activity).dismiss();

        Intent intent = new Intent();
        intent.putExtra("mUserPhone", QuicklyRegisterActivity.getPhoneInput(activity).getPhoneNum());
        // The caller gets result code 300 with the number under mUserPhone, the same key used when
        // the SMS verification screen is started.
        activity.setResult(300, intent);
        activity.finish();
    }
}
