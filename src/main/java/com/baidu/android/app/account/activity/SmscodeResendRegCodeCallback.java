/*
 * Callback for re-requesting a registration code from the resend button in fromRegister mode. The
 * generic onSuccess and onFailure are cast to GetRegCodeResult and routed to the typed handlers.
 * Success and failure both toast the server message when a result is present. Start, finish and
 * the phone-exists case only log when DEBUG is set. No loading indicator is shown, and the
 * countdown started by the click is the only feedback.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.GetRegCodeCallback;
import com.baidu.sapi2.result.GetRegCodeResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * getRegCode() 回调
 */
public class SmscodeResendRegCodeCallback extends GetRegCodeCallback {
    public final SmscodeResendClickListener owner;

    public SmscodeResendRegCodeCallback(SmscodeResendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(SapiResult result) {
        onRegCodeFailure((GetRegCodeResult) result);
    }

    @Override
    public void onSuccess(SapiResult result) {
        onRegCodeSuccess((GetRegCodeResult) result);
    }

    public void onRegCodeSuccess(GetRegCodeResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getRegCode onSuccess result:" + result);
        }
        if (result != null) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), result.getResultMsg()).show();
        }

    }

    @Override
    public void onPhoneNumberExist(GetRegCodeResult result) {
        // Unlike the first request on the quick-register screen, an already registered number
        // opens no dialog here and leaves the verification screen as it is.
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getRegCode onPhoneNumberExist result:" + result);
        }
        return;
    }

    public void onRegCodeFailure(GetRegCodeResult result) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getRegCode onFailure result:" + result);
        }
        if (result != null) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), result.getResultMsg()).show();
        }
    }

    @Override
    public void onStart() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getRegCode onStart ");
        }
    }

    @Override
    public void onFinish() {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "getRegCode onFinish ");
        }
    }
}
