// Stand-in for the passport (sapi) sign-in SDK's older request callback, which no registry serves.
package com.baidu.sapi2.shell.callback;

public interface SapiCallBack<R> {
    void onSuccess(R response);

    void onNetworkFailed();

    void onSystemError(int errorCode);
}
