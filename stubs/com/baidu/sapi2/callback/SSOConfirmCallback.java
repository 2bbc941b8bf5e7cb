// Stand-in for the passport (sapi) sign-in SDK's SSOConfirmCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.SSOConfirmResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class SSOConfirmCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((SSOConfirmResult) result);
    }

    public void onSuccess(SSOConfirmResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((SSOConfirmResult) result);
    }

    public void onFailure(SSOConfirmResult result) {
    }
}
