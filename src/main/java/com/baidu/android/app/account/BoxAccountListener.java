package com.baidu.android.app.account;

/**
 * A login result listener split in success and failure: onSuccess for result 0, onFailed for any
 * other result (-1 failure, -2 cancelled). msg is null, the login page gives no message.
 */
public abstract class BoxAccountListener implements BoxAccountManager.OnLoginResultListener {

    public abstract void onSuccess(int code, String msg);

    public abstract void onFailed(int code, String msg);

    @Override
    public void onResult(int resultCode) {
        if (resultCode == BoxAccountManager.RESULT_SUCCESS) {
            onSuccess(resultCode, null);
        } else {
            onFailed(resultCode, null);
        }
    }
}
