/*
 * Shows a toast with a fixed default error string when run. The text is resolved through the held
 * activity's resources, but the toast itself is built on the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class ToastDefaultErrorRunnable implements Runnable {
    public final GroupMemberListActivity activity;

    public ToastDefaultErrorRunnable(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                activity.getResources().getString(R.string.lightapp_verify_phone_num_default_error)
        ).show();
    }
}
