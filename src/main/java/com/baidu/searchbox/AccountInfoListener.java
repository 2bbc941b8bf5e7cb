/*
 * Decides what a logout started from the settings screen does once the current account's info
 * arrives. With a password or an incomplete account, the logout runs at once. Otherwise the user
 * is first sent to a set-password page, and SearchBoxSettingsActivity.onActivityResult finishes
 * the logout when that page returns OK. A failed lookup logs out directly.
 */
package com.baidu.searchbox;

import android.content.Intent;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.ModifyPwdActivity;

public class AccountInfoListener implements BoxAccountManager.OnGetBoxAccountListener {

    /**
     * Supplies the settings fragment and the account manager that both callbacks use.
     */
    private final LogoutClickListener listener;

    public AccountInfoListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BoxAccount userInfo) {
        if (SearchBoxSettingsActivity.DEBUG) {
            Log.i("SearchBoxSettingsActivity", "onSuccess userInfo:" + userInfo);
        }
        // A null account triggers neither a logout nor the password page.
        if (userInfo != null) {
            if (userInfo.hasPwd || userInfo.incompleteUser) {
                listener.fragment.performLogout(listener.loginManager);
            } else {
                Intent intent = new Intent(listener.fragment.getActivity(),
                    ModifyPwdActivity.class);
                intent.putExtra("extra_bar_title",
                    listener.fragment.getResources().getString(R.string.set_password));
                intent.putExtra("extra_modify_success_toast",
                    listener.fragment.getResources().getString(
                        R.string.set_password_success_toast));
                // Request code 1 is the code that SearchBoxSettingsActivity.onActivityResult tests
                // before finishing the logout.
                listener.fragment.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        listener.fragment.performLogout(listener.loginManager);
    }
}
