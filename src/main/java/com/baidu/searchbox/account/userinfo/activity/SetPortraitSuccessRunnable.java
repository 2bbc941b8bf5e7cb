/*
 * Shows the portrait-set-success message as a bottom toast using the activity's application
 * context; it is packaged as a Runnable so it can be posted to run later.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class SetPortraitSuccessRunnable implements Runnable {
    public final AccountUserInfoWebActivity activity;
    public SetPortraitSuccessRunnable(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(activity.getApplicationContext(),
                R.string.account_set_portrait_success).showBottom();
    }
}
