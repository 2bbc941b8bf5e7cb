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
        if (LockScreenNotificationActivity.getNotificationItems(activity) != null
                && LockScreenNotificationActivity.getNotificationItems(activity).size() > position) {
            NotificationItem item = LockScreenNotificationActivity.getNotificationItems(activity).get(position);
            if (item != null && item.getContentIntent() != null) {
                try {
                    item.getContentIntent().send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClearAll() {
        LockScreenNotificationActivity.openClearDialog(activity);
    }
}
