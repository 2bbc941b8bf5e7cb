/*
 * Reports the outcome of a profile authorization for FillUProfileActivity: a toast shows the
 * success text or the failure message, and then the activity finishes.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.searchbox.R;

public class FillProfileAuthorizationListener extends AuthorizationListener {

    public final FillUProfileActivity fillProfileActivity;

    public FillProfileAuthorizationListener(FillUProfileActivity fillProfileActivity) {
        this.fillProfileActivity = fillProfileActivity;
    }

    @Override
    public void onSuccess() {
        ToastBuilder.makeText(fillProfileActivity.getApplicationContext(),
                R.string.fill_profile_hint_success).showToast();
        // Only the success path sets RESULT_OK; the failure path finishes without setting a result
        // here.
        fillProfileActivity.setResult(Activity.RESULT_OK);
        fillProfileActivity.finish();
    }

    @Override
    public void onFailed(int resultCode, String resultMsg) {
        // The failure message is shown as given by the listener.
        ToastBuilder.makeText(fillProfileActivity.getApplicationContext(), resultMsg).showToast();
        fillProfileActivity.finish();
    }
}
