// Stand-in for the passport (sapi) sign-in SDK's GetDynamicPwdCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.GetDynamicPwdResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class GetDynamicPwdCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((GetDynamicPwdResult) result);
    }

    public void onSuccess(GetDynamicPwdResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((GetDynamicPwdResult) result);
    }

    public void onFailure(GetDynamicPwdResult result) {
    }

    public void onCaptchaRequired(GetDynamicPwdResult result) {
    }
}
