/*
 * Handles the two Weixin failure cases reported by WXSsoLoginActivity's SapiWebView: the app not
 * being installed and a server error. Each case shows its own toast, logs when
 * WXSsoLoginActivity.DEBUG is set, and finishes the activity without setting a result.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.SapiWebView;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class WxSsoWeixinHandler implements SapiWebView.WeixinHandler {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final WXSsoLoginActivity activity;

    public WxSsoWeixinHandler(WXSsoLoginActivity wXSsoLoginActivity) {
        this.activity = wXSsoLoginActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.WeixinHandler
    public void handleNotInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20846, this) != null) {
            return;
        }
        // The toast uses the application context, so it is not tied to the activity that finishes
        // a few lines below.
        ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.wxs_login_hint_one).setDuration(3).show();
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "handleNotInstall");
        }
        this.activity.finish();
    }

    @Override // com.baidu.sapi2.SapiWebView.WeixinHandler
    public void handleServerError(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20847, this, str) != null) {
            return;
        }
        // The server's message string is neither shown nor logged; only the fixed resource text is
        // displayed.
        ToastBuilder.makeText(this.activity.getApplicationContext(), R.string.wxs_login_hint_two).setDuration(3).show();
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "handleServerError");
        }
        this.activity.finish();
    }
}
