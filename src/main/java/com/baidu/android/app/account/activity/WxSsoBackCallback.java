/*
 * Back callback for the SapiWebView in WXSsoLoginActivity. When the web view reports back, the
 * activity closes, logging first when WXSsoLoginActivity.DEBUG is set.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.runtime.Interceptable;

public class WxSsoBackCallback implements SapiWebView.OnBackCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final WXSsoLoginActivity activity;

    public WxSsoBackCallback(WXSsoLoginActivity wXSsoLoginActivity) {
        this.activity = wXSsoLoginActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.OnBackCallback
    public void onBack() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20842, this) != null) {
            return;
        }
        if (WXSsoLoginActivity.DEBUG) {
            Log.i("WXSsoLoginActivity", "onBack");
        }
        // No result is set before finishing, so the caller gets whatever result the activity
        // already held.
        this.activity.finish();
    }
}
