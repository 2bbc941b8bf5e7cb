/*
 * When the SAPI web view reports that it has finished, sets RESULT_OK on the password-change
 * screen first and then closes it, so the caller sees success.
 */
package com.baidu.searchbox.account;

import android.app.Activity;

import com.baidu.sapi2.SapiWebView;

public class ModifyPwdFinishCallback implements SapiWebView.OnFinishCallback {
    public final ModifyPwdActivity activity;

    public ModifyPwdFinishCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
