/*
 * Runnable that appends one NotificationItem to the activity's shared list and tells the adapter a
 * row was added at the end.
 */
package com.baidu.searchbox.lockscreen.notification;

import com.baidu.searchbox.lockscreen.model.NotificationItem;

public class AddItemTask implements Runnable {
    public final NotificationItem item;
    public final LockScreenNotificationActivity activity;

    public AddItemTask(LockScreenNotificationActivity activity, NotificationItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.notificationItems.add(item);
        activity.adapter.notifyItemInserted(activity.notificationItems.size() - 1);
        // A size of 1 means the list was empty before this add, so the empty view is hidden.
        if (activity.notificationItems.size() == 1) {
            activity.showEmptyView(false);
        }
    }
}
