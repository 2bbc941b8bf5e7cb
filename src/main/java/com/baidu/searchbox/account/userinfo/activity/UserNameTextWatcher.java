/*
 * Shows the clear button of AccountUserNameActivity while the watched text is non-empty and hides
 * it otherwise; only afterTextChanged does any work.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class UserNameTextWatcher implements TextWatcher {
    public final AccountUserNameActivity activity;

    public UserNameTextWatcher(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is treated like empty text, so the button hides.
        String keyWords = editable != null ? editable.toString() : null;
        boolean hasInputText = keyWords != null && keyWords.length() != 0;
        if (hasInputText) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
