/*
 * Receives DCS SDK error codes and only logs them, whether or not DEBUG is set; no other action
 * follows.
 */
package com.baidu.searchbox.echoshow;

import android.util.Log;

import com.baidu.duer.dcs.framework.internalapi.IErrorListener;

public class ErrorListener implements IErrorListener {
    public final DcsSdkManager owner;
    public ErrorListener(DcsSdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorCode(ErrorCode error) {
        Log.d("EchoScheduler_p", "errorListener onErrorCode:" + error);
    }
}
