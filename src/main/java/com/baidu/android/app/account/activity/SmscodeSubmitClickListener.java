/*
 * Click listener for the submit button on the SMS verification screen. It stores the typed code on
 * the activity, then sends it to the account service. In fromRegister mode the code becomes the
 * regCode of the activity's phone registration request. In fromSmsLogin mode it goes with the
 * phone number to a dynamic password login.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;

/**
 * 提交验证码
 */
public class SmscodeSubmitClickListener implements View.OnClickListener {
    public final SmscodeVerifyActivity activity;

    public SmscodeSubmitClickListener(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmscodeVerifyActivity.setSmsCode(activity, SmscodeVerifyActivity.getSmsCodeEdit(activity).getText().toString());
        // In any other mode the code is stored but nothing is sent.
        if (TextUtils.equals(SmscodeVerifyActivity.getFromWhich(activity), "fromRegister")) {
            SmscodeVerifyActivity.getPhoneRegDto(activity).regCode = SmscodeVerifyActivity.getSmsCodeEdit(activity).getText().toString();
            SapiAccountManager.getInstance().getAccountService().phoneReg(new SmscodePhoneRegCallback(this), SmscodeVerifyActivity.getPhoneRegDto(activity));
        } else if (TextUtils.equals(SmscodeVerifyActivity.getFromWhich(activity), "fromSmsLogin")) {
            SapiAccountManager.getInstance().getAccountService().dynamicPwdLogin(new SmscodeDynamicPwdLoginCallback(this),
                    SmscodeVerifyActivity.getPhoneNumber(activity), SmscodeVerifyActivity.getSmsCode(activity));
        }
    }
}
