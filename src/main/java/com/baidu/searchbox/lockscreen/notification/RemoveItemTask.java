/*
 * Runnable that removes every NotificationItem matching a removed notification from the activity's
 * list, tells the adapter about each removal, and shows the empty view once no items remain.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.os.Build;
import android.text.TextUtils;

public class RemoveItemTask implements Runnable {
    public final String key;
    public final String packageName;
    public final int id;
    public final LockScreenNotificationActivity activity;

    public RemoveItemTask(LockScreenNotificationActivity activity, String key, String packageName, int id) {
        this.activity = activity;
        this.key = key;
        this.packageName = packageName;
        this.id = id;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.notificationItems.size(); i++) {
            // An item matches by key on API 20 and later, or by equal package name and id on any
            // level; TextUtils.equals counts two nulls as equal.
            if (activity.notificationItems.get(i) != null &&
                    ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH &&
                            TextUtils.equals(key, activity.notificationItems.get(i).getKey()))
                    || (TextUtils.equals(packageName, activity.notificationItems.get(i).getPackageName())
                    && id == activity.notificationItems.get(i).getId()))) {
                activity.notificationItems.remove(i);
                activity.adapter.notifyItemRemoved(i);
                activity.adapter.notifyDataSetChanged();
                // Step back so the item shifted into slot i is checked too.
                i--;
            }
        }
        if (activity.notificationItems.size() == 0) {
            activity.showEmptyView(true);
        }
    }
}
