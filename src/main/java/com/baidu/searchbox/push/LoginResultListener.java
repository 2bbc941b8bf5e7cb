/*
 * Login callback that ignores the result code and, if the page's account manager now reports a
 * logged-in user, opens the friend-picker screen through the page's static accessor.
 */
package com.baidu.searchbox.push;

import com.baidu.android.app.account.BoxAccountManager;

public class LoginResultListener implements BoxAccountManager.OnLoginResultListener {

    private final MyMessageMainState mainState;

    public LoginResultListener(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override
    public void onResult(int resultCode) {
        if (mainState.mBoxAccountManager.isLogin()) {
            MyMessageMainState.accessCreateGroup(mainState);
        }
    }

}
