// Stand-in for the passport (sapi) sign-in SDK's GetTplStokenCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.GetTplStokenResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class GetTplStokenCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((GetTplStokenResult) result);
    }

    public void onSuccess(GetTplStokenResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((GetTplStokenResult) result);
    }

    public void onFailure(GetTplStokenResult result) {
    }
}
