/*
 * Empties the name field of AccountUserNameActivity when clicked, by setting its text to the empty
 * string.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class ClearNameClickListener implements android.view.View.OnClickListener {
    public final AccountUserNameActivity activity;

    public ClearNameClickListener(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nameInput.setText("");
    }
}
