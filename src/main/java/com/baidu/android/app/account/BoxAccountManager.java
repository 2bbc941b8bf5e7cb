package com.baidu.android.app.account;

import android.content.Context;
import android.os.Bundle;

import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;

/**
 * The app's account: login state, the signed-in session values and the login/logout flows.
 * Login result codes: 0 success, -1 failure, -2 cancelled by the user.
 */
public interface BoxAccountManager {

    int RESULT_SUCCESS = 0;

    int RESULT_FAILURE = -1;

    int RESULT_CANCEL = -2;

    boolean isLogin();

    String getSession(String key);

    String getSession(String key, String defValue);

    /**
     * @return the signed-in account from the stored session, or null when nobody is signed in
     */
    BoxAccount getBoxAccount();

    void getBoxAccount(int type, OnGetBoxAccountListener listener);

    void requestBoxAccount(int type, OnGetBoxAccountListener listener);

    void login(Context context, LoginParams params);

    void login(Context context, LoginParams params, OnLoginResultListener listener);

    void logout(LogoutParams extra);

    void addLoginStatusChangedListener(AccountStatusChangedListener listener);

    void removeLoginStatusChangedListener(AccountStatusChangedListener listener);

    void release();

    interface AccountStatusChangedListener {
        void onLoginStatusChanged(boolean oldStatus, boolean newStatus);
    }

    interface OnLoginResultListener {
        void onResult(int resultCode);
    }

    interface OnGetBoxAccountListener {
        void onSuccess(BoxAccount account);

        default void onFailed(int errorCode) {
        }
    }

    /**
     * Login callback that also receives the result bundle (null when the flow gives none).
     */
    abstract class BoxAccountLoginCallback implements OnLoginResultListener {
        public abstract void onResult(int resultCode, Bundle bundle);

        @Override
        public void onResult(int resultCode) {
            onResult(resultCode, null);
        }
    }
}
