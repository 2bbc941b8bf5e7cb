/*
 * Dialog button listener that records a statistics event, then finishes the SMS verification
 * screen with result code 0 (RESULT_CANCELED), so the caller sees the verification as cancelled.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

import com.baidu.searchbox.clickrank.StatisticsHelper;

/**
 * 取消验证并返回
 */
public class SmscodeCancelListener implements DialogInterface.OnClickListener {
    public final SmscodeVerifyActivity activity;

    public SmscodeCancelListener(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //统计 取消发送验证码
        StatisticsHelper.onEvent(activity.getApplicationContext(), "016612");
        activity.setResult(0);
        activity.finish();
    }
}
