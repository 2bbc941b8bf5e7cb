// Stand-in for the passport (sapi) sign-in SDK's QrPcLoginCallback. The service is not reachable here: a
// request ends in onFailure. Callers override either the general or the typed result methods;
// the general ones hand on to the typed ones.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.QrPcLoginResult;
import com.baidu.sapi2.result.SapiResult;

public abstract class QrPcLoginCallback implements SapiCallback {
    @Override
    public void onSuccess(SapiResult result) {
        onSuccess((QrPcLoginResult) result);
    }

    public void onSuccess(QrPcLoginResult result) {
    }

    @Override
    public void onFailure(SapiResult result) {
        onFailure((QrPcLoginResult) result);
    }

    public void onFailure(QrPcLoginResult result) {
    }

    public void onBdussExpired(SapiResult result) {
        onBdussExpired((QrPcLoginResult) result);
    }


    public void onBdussExpired(QrPcLoginResult result) {
    }

    public void onIncompleteUser(SapiResult result) {
        onIncompleteUser((QrPcLoginResult) result);
    }


    public void onIncompleteUser(QrPcLoginResult result) {
    }
}
