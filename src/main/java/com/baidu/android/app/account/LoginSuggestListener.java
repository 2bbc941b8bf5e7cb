/*
 * Passes every suggestion request from the account auto-suggest view, with the typed key, straight
 * to the activity's doSuggest.
 */
package com.baidu.android.app.account;

import com.baidu.android.app.account.ui.AccountAutoSuggestView;

public class LoginSuggestListener implements AccountAutoSuggestView.OnDoSuggestListener {

    public final BoxLoginActivity activity;

    public LoginSuggestListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuggest(String keyInput) {
        activity.doSuggest(keyInput);
    }
}
