// Stand-in for the passport (sapi) sign-in SDK's GetRegCodeCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.GetRegCodeResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class GetRegCodeCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((GetRegCodeResult) result);
    }

    public void onSuccess(GetRegCodeResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((GetRegCodeResult) result);
    }

    public void onFailure(GetRegCodeResult result) {
    }

    public void onPhoneNumberExist(GetRegCodeResult result) {
    }
}
