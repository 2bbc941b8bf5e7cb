// Stand-in for the passport (sapi) sign-in SDK's QrPcLoginCallback (signing a PC in by QR code).
// The service is not reachable here: the request ends in onFailure.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.QrPcLoginResult;

public abstract class QrPcLoginCallback implements SapiCallback<QrPcLoginResult> {
    public void onBdussExpired(QrPcLoginResult result) {
    }

    public void onIncompleteUser(QrPcLoginResult result) {
    }
}
