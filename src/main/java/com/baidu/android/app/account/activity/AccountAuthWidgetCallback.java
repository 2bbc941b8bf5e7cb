/*
 * Hands the auth widget's success string back to whoever started the activity. onSuccess puts the
 * string under EXTRA_AUTH_SID in a result Intent, reports RESULT_OK and closes the activity.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.runtime.Interceptable;

public class AccountAuthWidgetCallback implements SapiWebView.AuthWidgetCallback {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final AccountAuthWidgetActivity activity;

    public AccountAuthWidgetCallback(AccountAuthWidgetActivity accountAuthWidgetActivity) {
        this.activity = accountAuthWidgetActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.AuthWidgetCallback
    public void onSuccess(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20789, this, str) != null) {
            return;
        }
        // setResult must run before finish so the launching screen receives -1 (RESULT_OK)
        // together with this Intent.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_AUTH_SID", str);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
