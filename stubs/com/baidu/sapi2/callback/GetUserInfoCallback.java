// Stand-in for the passport (sapi) sign-in SDK's GetUserInfoCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class GetUserInfoCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((GetUserInfoResult) result);
    }

    public void onSuccess(GetUserInfoResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((GetUserInfoResult) result);
    }

    public void onFailure(GetUserInfoResult result) {
    }

    public void onBdussExpired(GetUserInfoResult result) {
    }
}
