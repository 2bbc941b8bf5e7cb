/*
 * Toggles the login name suggestion list when the right icon of the account field is tapped. It
 * reads whether the list is showing and asks the activity for the opposite state.
 */
package com.baidu.android.app.account;

import android.widget.ImageView;

import com.baidu.android.app.account.ui.AccountEditText;

/**
 * 展开或收起下拉框
 */

public class LoginRightIconClickListener implements AccountEditText.OnRightIconClickListener {

    public final BoxLoginActivity activity;

    public LoginRightIconClickListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onRightIconClick(ImageView imageView) {
        if (activity.mSuggestView.isShowSuggest()) {
            activity.showSuggestView(false);
        } else {
            activity.showSuggestView(true);
        }
    }
}
