/*
 * Forwards each user-name change from the account edit field to BoxLoginActivity, together with
 * the current text of the password field.
 */
package com.baidu.android.app.account;

import com.baidu.android.app.account.ui.AccountEditText;

/**
 * 输入变化
 */

public class LoginInputChangeListener implements AccountEditText.OnTextInputChangedListener {

    public final BoxLoginActivity activity;


    public LoginInputChangeListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onChange(String userName) {
        // The password is read at the moment of the change, so onInputChanged always gets both
        // current values.
        String passWord = activity.mPasswordView.getText();
        activity.onInputChanged(userName, passWord);
    }
}
