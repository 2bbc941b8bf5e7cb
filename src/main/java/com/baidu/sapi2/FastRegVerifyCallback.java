/*
 * Handles a verification reply. On success it copies the account fields into a new
 * SapiAccountResponse, sets newReg from whether authSid is non-empty, and sends the copy to
 * new-registration handling or to login handling. The login path then finishes the web view.
 * Network failures and system errors both report fast-registration failure with the web view's
 * phone number.
 */
package com.baidu.sapi2;

import android.text.TextUtils;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.titan.runtime.Interceptable;

public class FastRegVerifyCallback implements SapiCallBack<SapiAccountResponse> {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;

    public FastRegVerifyCallback(SapiWebView.FastRegAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(SapiAccountResponse rsp) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32214, this, rsp) != null) {
            return;
        }
        // Only the fields below are copied; any other fields of rsp keep their default values in
        // the new object.
        SapiAccountResponse response = new SapiAccountResponse();
        response.displayname = rsp.displayname;
        response.username = rsp.username;
        response.uid = rsp.uid;
        response.bduss = rsp.bduss;
        response.ptoken = rsp.ptoken;
        response.stoken = rsp.stoken;
        response.email = rsp.email;
        // TextUtils.isEmpty is true for null and "", so an authSid of "abc" gives newReg true, and
        // a null authSid gives false.
        response.newReg = !TextUtils.isEmpty(rsp.authSid);
        response.authSid = rsp.authSid;
        if (response.newReg) {
            // The new-registration path returns without finishing the web view.
            SapiWebView.onNewRegResult(this.action.webView, response);
            return;
        }
        SapiWebView.onLoginResult(this.action.webView, response);
        // The web view is finished only after the login result has been delivered.
        this.action.webView.finish();
    }

    @Override
    public void onNetworkFailed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32213, this) != null) {
            return;
        }
        SapiWebView.FastRegAction.onFastRegFailed(this.action, SapiWebView.getPhone(this.action.webView));
    }

    @Override
    public void onSystemError(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(32216, this, errorCode) != null) {
            return;
        }
        // errorCode is ignored; every system error is reported the same way as a network failure.
        SapiWebView.FastRegAction.onFastRegFailed(this.action, SapiWebView.getPhone(this.action.webView));
    }
}
