/*
 * Finish callback for WXSsoLoginActivity's SapiWebView. It closes the activity when the web flow
 * reports it is done, with a log line first when DEBUG is set.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.runtime.Interceptable;

public class WxSsoFinishCallback implements SapiWebView.OnFinishCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final WXSsoLoginActivity activity;

    public WxSsoFinishCallback(WXSsoLoginActivity wXSsoLoginActivity) {
        this.activity = wXSsoLoginActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.OnFinishCallback
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20844, this) != null) {
            return;
        }
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onFinish");
        }
        // Ends the activity without calling setResult, the same way WxSsoBackCallback does on
        // back.
        this.activity.finish();
    }
}
