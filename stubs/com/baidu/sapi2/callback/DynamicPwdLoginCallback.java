// Stand-in for the passport (sapi) sign-in SDK's DynamicPwdLoginCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.DynamicPwdLoginResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class DynamicPwdLoginCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((DynamicPwdLoginResult) result);
    }

    public void onSuccess(DynamicPwdLoginResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((DynamicPwdLoginResult) result);
    }

    public void onFailure(DynamicPwdLoginResult result) {
    }
}
