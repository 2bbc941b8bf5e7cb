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
        LockScreenNotificationActivity.getNotificationItems(activity).add(item);
        LockScreenNotificationActivity.getAdapter(activity).notifyItemChanged(LockScreenNotificationActivity.getNotificationItems(activity).size() - 1);
        if (LockScreenNotificationActivity.getNotificationItems(activity).size() == 1) {
            LockScreenNotificationActivity.setEmptyViewVisible(activity, false);
        }
    }
}
