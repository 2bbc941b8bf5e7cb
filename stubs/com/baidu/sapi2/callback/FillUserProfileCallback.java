// Stand-in for the passport (sapi) sign-in SDK's FillUserProfileCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.FillUserProfileResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class FillUserProfileCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((FillUserProfileResult) result);
    }

    public void onSuccess(FillUserProfileResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((FillUserProfileResult) result);
    }

    public void onFailure(FillUserProfileResult result) {
    }

    public void onBdussExpired(FillUserProfileResult result) {
    }

    public void onCompleteUser(FillUserProfileResult result) {
    }
}
