/*
 * On a click, records a cancel event in the account category and then calls finishLogin(true) on
 * the QR login activity.
 */
package com.baidu.searchbox.account;

import android.view.View;

public class QrLoginCancelClickListener implements View.OnClickListener {
    public final QrLoginActivity activity;

    public QrLoginCancelClickListener(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordEvent("cancel", "account");
        activity.finishLogin(true);
    }
}
