// Stand-in for the passport (sapi) sign-in SDK's FillUsernameCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.FillUsernameResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class FillUsernameCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((FillUsernameResult) result);
    }

    public void onSuccess(FillUsernameResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((FillUsernameResult) result);
    }

    public void onFailure(FillUsernameResult result) {
    }

    public void onBdussExpired(FillUsernameResult result) {
    }

    public void onUserHaveUsername(FillUsernameResult result) {
    }
}
