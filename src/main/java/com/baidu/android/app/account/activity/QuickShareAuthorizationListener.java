/*
 * Ends the quick share login screen with the outcome of an authorization. Success returns
 * RESULT_OK and closes the screen. Failure shows a toast with the error code and message, then
 * closes the screen without setting a result.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

public class QuickShareAuthorizationListener extends AuthorizationListener {
    public final QuickShareLoginActivity quickShareActivity;

    public QuickShareAuthorizationListener(QuickShareLoginActivity quickShareActivity) {
        this.quickShareActivity = quickShareActivity;
    }

    @Override
    public void onSuccess() {
        quickShareActivity.setResult(Activity.RESULT_OK);
        quickShareActivity.finish();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // The %d and %s slots in the format string take the error code and the message, in that
        // order.
        ToastBuilder.makeText(quickShareActivity.getApplicationContext(),
                String.format("\u5feb\u901f\u767b\u5f55\u5931\u8d25(%d:%s)\uff0c\u60a8\u53ef\u4ee5\u8f93\u5165\u7528\u6237\u540d\u6216\u8005\u624b\u673a\u53f7\u91cd\u65b0\u767b\u5f55",
                        Integer.valueOf(errorCode), errorMsg)).show();
        quickShareActivity.finish();
    }
}
