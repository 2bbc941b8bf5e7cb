/*
 * Applies swipe gestures on the notification list to the activity's shared item list and adapter.
 * A dismiss removes each swiped row and asks the activity to cancel the matching system
 * notification; an undo also removes the row but fires its content intent instead. Both paths show
 * the empty view once the list is empty, refresh the whole adapter and report a cancel.
 */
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
        // Only a position equal to the item count, one past the last item, is blocked; with three
        // items positions 0 to 2 can swipe and 3 cannot.
        return activity.notificationItems.size() != position;
    }

    @Override
    public boolean canSwipeRight(int position) {
        return activity.notificationItems.size() != position;
    }

    @Override
    public void onDismissed(RecyclerView recyclerView, int[] reverseSortedPositions) {
        // Removing by index stays correct only when positions come highest first, as the parameter
        // name states; removing 4 then 1 leaves index 1 pointing at the same item.
        for (final int position : reverseSortedPositions) {
            // The identifying fields are read before the removal, since the item is gone from the
            // list afterwards.
            final String checkKey = activity.notificationItems.get(position).getKey();
            final String checkPack = activity.notificationItems.get(position).getPackageName();
            final String checkTag = activity.notificationItems.get(position).getTag();
            final int checkId = activity.notificationItems.get(position).getId();
            activity.notificationItems.remove(position);
            activity.adapter.notifyItemRemoved(position);
            activity.sendCancelCommand(checkKey, checkPack, checkTag, checkId);
        }
        if (activity.notificationItems.size() == 0) {
            activity.showEmptyView(true);
        }
        activity.adapter.notifyDataSetChanged();
        LockScreenNotificationActivity.reportNotificationCancel();
    }

    @Override
    public void onUndo(RecyclerView recyclerView, int[] reverseSortedPositions) {
        //Click the notification if swipe undo
            for (final int position : reverseSortedPositions) {
                // A failure at one position is printed and the loop moves on; if send throws, the
                // row has already been removed.
                try {
                    PendingIntent pendingIntent = activity.notificationItems.get(position).getContentIntent();
                    activity.notificationItems.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    pendingIntent.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.notificationItems.size() == 0) {
                activity.showEmptyView(true);
            }
            activity.adapter.notifyDataSetChanged();
            LockScreenNotificationActivity.reportNotificationCancel();
    }
}
