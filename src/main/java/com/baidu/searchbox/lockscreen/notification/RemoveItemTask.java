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
        for (int i = 0; i < LockScreenNotificationActivity.getNotificationItems(activity).size(); i++) {
            if (LockScreenNotificationActivity.getNotificationItems(activity).get(i) != null &&
                    ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH &&
                            TextUtils.equals(key, LockScreenNotificationActivity.getNotificationItems(activity).get(i).getKey()))
                    || (TextUtils.equals(packageName, LockScreenNotificationActivity.getNotificationItems(activity).get(i).getPackageName())
                    && id == LockScreenNotificationActivity.getNotificationItems(activity).get(i).getId()))) {
                LockScreenNotificationActivity.getNotificationItems(activity).remove(i);
                LockScreenNotificationActivity.getAdapter(activity).notifyItemRemoved(i);
                LockScreenNotificationActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        if (LockScreenNotificationActivity.getNotificationItems(activity).size() == 0) {
            LockScreenNotificationActivity.setEmptyViewVisible(activity, true);
        }
    }
}
