/*
 * Sends the activity's clear-all command on a dialog button press; the button index in which is
 * ignored, so any button using this listener triggers it.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final LockScreenNotificationActivity activity;

    public DialogConfirmListener(LockScreenNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendClearAllCommand();
    }
}
