package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.android.app.account.BoxAccountManager;

/**
 * The logout dialog's confirm button in the settings: asks for the signed-in account's info, and
 * AccountInfoListener then logs out or first sends the user to set a password.
 */
public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final SearchBoxSettingsActivity.SettingsFragment fragment;
    public final BoxAccountManager loginManager;

    public LogoutClickListener(SearchBoxSettingsActivity.SettingsFragment fragment, BoxAccountManager loginManager) {
        this.fragment = fragment;
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginManager.getBoxAccount(0, new AccountInfoListener(this));
    }
}
