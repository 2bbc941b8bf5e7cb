// Stand-in for the passport (sapi) sign-in SDK's LoginCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.LoginResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class LoginCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((LoginResult) result);
    }

    public void onSuccess(LoginResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((LoginResult) result);
    }

    public void onFailure(LoginResult result) {
    }

    public void onCaptchaRequired(LoginResult result) {
    }

    public void onLoginTypeConflict(LoginResult result) {
    }

    public void onProxyActionRequired(LoginResult result) {
    }
}
