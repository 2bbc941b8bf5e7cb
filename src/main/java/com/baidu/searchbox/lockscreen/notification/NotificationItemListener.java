/*
 * Handles row clicks and the clear-all action for the notification list: a click fires the stored
 * content intent of that row, and clear-all opens the activity's confirmation dialog instead of
 * clearing directly.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.view.View;

import com.baidu.searchbox.lockscreen.model.NotificationItem;

public class NotificationItemListener implements ActionListener {

    public final LockScreenNotificationActivity activity;

    public NotificationItemListener(LockScreenNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position at or past the list size is ignored; with three items, position 3 does
        // nothing.
        if (activity.notificationItems != null
                && activity.notificationItems.size() > position) {
            NotificationItem item = activity.notificationItems.get(position);
            if (item != null && item.getContentIntent() != null) {
                try {
                    // send throws when the pending intent was cancelled; the exception is only
                    // printed.
                    item.getContentIntent().send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClearAll() {
        activity.showClearDialog();
    }
}
