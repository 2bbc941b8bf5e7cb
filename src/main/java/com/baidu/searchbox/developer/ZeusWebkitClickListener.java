/*
 * Click handler on the about-settings screen that switches between the system webkit and the other
 * engine by flipping a stored flag, then restarts the app.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.util.AppRestarter;

/**
 * Flips the "USE_SYS_WEBKIT" preference and restarts the app, which reads it at start.
 */
public class ZeusWebkitClickListener implements View.OnClickListener {
    public final AboutSettingsActivity activity;

    public ZeusWebkitClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false, so the first click on a fresh install stores true.
        boolean useSysWebkit = DefaultPrefs.getInstance().getBoolean("USE_SYS_WEBKIT", false);
        DefaultPrefs.getInstance().putBoolean("USE_SYS_WEBKIT", !useSysWebkit);
        // The restart comes after the write, so the new value is already stored when the app
        // starts again.
        AppRestarter.restart(activity, true);
    }
}
