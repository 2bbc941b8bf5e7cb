package com.baidu.searchbox.account;

import com.baidu.android.app.account.BoxAccountManager;

/**
 * A login result listener split in success and failure: onLoginSuccessful for result 0,
 * onLoginFail for any other result. extra is null, the login page gives none.
 */
public abstract class AccountExecutedListener implements BoxAccountManager.OnLoginResultListener {

    public abstract void onLoginSuccessful(int type, String extra);

    public abstract void onLoginFail(int type, String extra);

    @Override
    public void onResult(int resultCode) {
        if (resultCode == BoxAccountManager.RESULT_SUCCESS) {
            onLoginSuccessful(resultCode, null);
        } else {
            onLoginFail(resultCode, null);
        }
    }
}
