/*
 * Handles DCS login results. On success it fetches the SDK through DcsSdkManager.getSdk with the
 * owning manager and calls run() on it when present. Failure and cancel are only logged.
 */
package com.baidu.searchbox.echoshow;

import android.util.Log;

import com.baidu.duer.dcs.framework.ILoginListener;

public class LoginListener implements ILoginListener {
    public final DcsSdkManager owner;
    public LoginListener(DcsSdkManager owner) {
        this.owner = owner;
    }
    @Override
    public void onSucceed(String json) {
        if (DcsSdkManager.DEBUG) {
            Log.d(DcsSdkManager.TAG, "login onSucceed: " + json);
        }
        // The null check keeps a success callback that arrives while no SDK exists from throwing.
        if (DcsSdkManager.getSdk(owner) != null) {
            DcsSdkManager.getSdk(owner).run();
        }
    }

    @Override
    public void onFailed(String json) {
        Log.d(DcsSdkManager.TAG, "login onFailed: " + json);
    }

    @Override
    public void onCancel() {
        Log.d(DcsSdkManager.TAG, "login onCancel: ");
    }
}
