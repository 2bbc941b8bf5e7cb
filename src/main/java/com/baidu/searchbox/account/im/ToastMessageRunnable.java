/*
 * When run, shows the message text captured at construction as a toast on the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ToastMessageRunnable implements Runnable {
    public final GroupMemberListActivity activity;
    public final String message;

    public ToastMessageRunnable(GroupMemberListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows exactly the string passed in, with no resource lookup.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), message).show();
    }
}
