/*
 * Closes the lock screen settings screen when the attached view is clicked, by finishing the
 * activity.
 */
package com.baidu.searchbox.lockscreen.settings;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final LockScreenSettingActivity activity;

    public CloseClickListener(LockScreenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
