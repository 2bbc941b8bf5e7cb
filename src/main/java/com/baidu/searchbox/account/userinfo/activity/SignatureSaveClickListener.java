/*
 * Save-button handler for the signature screen. It hides the soft keyboard from the signature
 * field, then starts the save through saveSignatureFrom.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.searchbox.util.Utility;

public class SignatureSaveClickListener implements View.OnClickListener {
    public final AccountUserSignatureActivity activity;

    public SignatureSaveClickListener(AccountUserSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utility.hideInputMethod(activity, AccountUserSignatureActivity.getSignatureEditText(activity));
        AccountUserSignatureActivity.saveSignatureFrom(activity);
    }
}
