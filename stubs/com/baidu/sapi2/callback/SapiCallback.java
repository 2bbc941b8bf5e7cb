// Stand-in for the passport (sapi) sign-in SDK's SapiCallback, which no registry serves.
// The sign-in service is not reachable here: every request ends in onFailure.
package com.baidu.sapi2.callback;

public interface SapiCallback<R extends com.baidu.sapi2.result.SapiResult> {
    void onStart();

    void onFinish();

    void onSuccess(R result);

    void onFailure(R result);
}
