/*
 * Closes the notification activity by calling finish on it when the view this listener is attached
 * to is clicked.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final LockScreenNotificationActivity activity;

    public CloseClickListener(LockScreenNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
