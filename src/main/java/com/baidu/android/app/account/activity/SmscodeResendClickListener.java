/*
 * Click listener for the resend button on the SMS verification screen. It resets the countdown to
 * 60, shows the countdown in place of the button and queues the first tick to the activity's
 * handler. It then asks the account service for a new code through the call that matches the
 * screen's mode.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;

/**
 * 重发短信
 */
public class SmscodeResendClickListener implements View.OnClickListener {
    public final SmscodeVerifyActivity activity;

    public SmscodeResendClickListener(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmscodeVerifyActivity.setCountDown(activity, 60);
        SmscodeVerifyActivity.getCountDownText(activity).setText(SmscodeVerifyActivity.getCountDown(activity) + SmscodeVerifyActivity.getCountDownSuffix(activity));
        SmscodeVerifyActivity.getResendButton(activity).setVisibility(View.GONE);
        SmscodeVerifyActivity.getCountDownText(activity).setVisibility(View.VISIBLE);

        activity.mHandler.sendEmptyMessageDelayed(0x01, 1000L);

        // Any mode other than fromRegister or fromSmsLogin still restarts the countdown but sends
        // no request.
        if (TextUtils.equals(SmscodeVerifyActivity.getFromWhich(activity), "fromRegister")) {
            SapiAccountManager.getInstance().getAccountService()
                    .getRegCode(new SmscodeResendRegCodeCallback(this), SmscodeVerifyActivity.getPhoneNumber(activity));
        } else if (TextUtils.equals(SmscodeVerifyActivity.getFromWhich(activity), "fromSmsLogin")) {
            SapiAccountManager.getInstance().getAccountService()
                    .getDynamicPwd(new SmscodeResendDynamicPwdCallback(this),SmscodeVerifyActivity.getPhoneNumber(activity), null);
        }
    }
}
