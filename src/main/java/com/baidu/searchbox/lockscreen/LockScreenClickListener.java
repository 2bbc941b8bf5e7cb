package com.baidu.searchbox.lockscreen;

import android.view.View;

/**
 * Clicks on the lock screen's settings and notification buttons: the button's new-tip is marked
 * read and hidden, and the host opens the settings or notification page.
 */
public class LockScreenClickListener implements View.OnClickListener {
    public final LockScreenActivity activity;

    public LockScreenClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ILockScreenContext lockScreenContext = LockScreenGlobals.getLockScreenContext();
        if (v == activity.settingsButton) {
            LockScreenPrefs.markSettingsRead();
            activity.settingsNewTip.setVisibility(View.GONE);
            if (lockScreenContext != null) {
                lockScreenContext.openSettingsPage(activity);
            }
        } else if (v == activity.notificationButton) {
            LockScreenPrefs.markNotificationRead();
            activity.notificationNewTip.setVisibility(View.GONE);
            if (lockScreenContext != null) {
                lockScreenContext.openNotificationPage(activity);
            }
        }
    }
}
