/*
 * Callback for registering a phone number with the submitted SMS code, created by the submit
 * listener in fromRegister mode. The SDK's generic onSuccess and onFailure are cast to
 * PhoneRegResult and routed to the typed handlers below. onStart and onFinish show and hide the
 * activity's registration loading indicator. Success records a statistics event and finishes the
 * verification screen with RESULT_OK (-1). Failure leaves the screen open and toasts the server
 * message.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.PhoneRegResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * 提交验证码，手机号注册回调
 */
public class SmscodePhoneRegCallback implements SapiCallback {
    public final SmscodeSubmitClickListener owner;

    public SmscodePhoneRegCallback(SmscodeSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(SapiResult result) {
        // The cast needs the SDK to deliver a PhoneRegResult here. A null result passes the cast
        // and is caught by the null check in onPhoneRegFailure.
        onPhoneRegFailure((PhoneRegResult) result);
    }

    @Override
    public void onSuccess(SapiResult result) {
        onPhoneRegSuccess((PhoneRegResult) result);
    }

    public void onPhoneRegSuccess(PhoneRegResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "phoneReg onSuccess result:" + result);
        }
        //统计  成功提交发送的验证码
        StatisticsHelper.onEvent(owner.activity.getApplicationContext(), "016611");
        owner.activity.setResult(-1);
        owner.activity.finish();
    }

    public void onPhoneRegFailure(PhoneRegResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "phoneReg onFailure result:" + result);
        }
        if (result != null) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), result.getResultMsg()).show();
        }
    }

    @Override
    public void onStart() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "phoneReg onStart ");
        }
        SmscodeVerifyActivity.showRegLoading(owner.activity, R.string.sbaccount_smscode_verify);
    }

    @Override
    public void onFinish() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "phoneReg onFinish ");
        }
        SmscodeVerifyActivity.dismissRegLoading(owner.activity);
    }

}
