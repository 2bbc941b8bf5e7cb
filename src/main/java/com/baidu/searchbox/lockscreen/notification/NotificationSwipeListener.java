package com.baidu.searchbox.lockscreen.notification;

import android.app.PendingIntent;
import android.support.v7.widget.RecyclerView;

public class NotificationSwipeListener implements SwipeDismissTouchListener.SwipeCallbacks {
    public final LockScreenNotificationActivity activity;

    public NotificationSwipeListener(LockScreenNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSwipeLeft(int position) {
        return LockScreenNotificationActivity.getNotificationItems(activity).size() != position;
    }

    @Override
    public boolean canSwipeRight(int position) {
        return LockScreenNotificationActivity.getNotificationItems(activity).size() != position;
    }

    @Override
    public void onDismissed(RecyclerView recyclerView, int[] reverseSortedPositions) {
        for (final int position : reverseSortedPositions) {
            final String checkKey = LockScreenNotificationActivity.getNotificationItems(activity).get(position).getKey();
            final String checkPack = LockScreenNotificationActivity.getNotificationItems(activity).get(position).getPackageName();
            final String checkTag = LockScreenNotificationActivity.getNotificationItems(activity).get(position).getTag();
            final int checkId = LockScreenNotificationActivity.getNotificationItems(activity).get(position).getId();
            LockScreenNotificationActivity.getNotificationItems(activity).remove(position);
            LockScreenNotificationActivity.getAdapter(activity).notifyItemRemoved(position);
            LockScreenNotificationActivity.cancelNotification(activity, checkKey, checkPack, checkTag, checkId);
        }
        if (LockScreenNotificationActivity.getNotificationItems(activity).size() == 0) {
            LockScreenNotificationActivity.setEmptyViewVisible(activity, true);
        }
        LockScreenNotificationActivity.getAdapter(activity).notifyDataSetChanged();
        LockScreenNotificationActivity.reportNotificationCancel();
    }

    @Override
    public void onUndo(RecyclerView recyclerView, int[] reverseSortedPositions) {
        //Click the notification if swipe undo
            for (final int position : reverseSortedPositions) {
                try {
                    PendingIntent pendingIntent = LockScreenNotificationActivity.getNotificationItems(activity).get(position).getContentIntent();
                    LockScreenNotificationActivity.getNotificationItems(activity).remove(position);
                    LockScreenNotificationActivity.getAdapter(activity).notifyItemRemoved(position);
                    pendingIntent.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (LockScreenNotificationActivity.getNotificationItems(activity).size() == 0) {
                LockScreenNotificationActivity.setEmptyViewVisible(activity, true);
            }
            LockScreenNotificationActivity.getAdapter(activity).notifyDataSetChanged();
            LockScreenNotificationActivity.reportNotificationCancel();
    }
}
