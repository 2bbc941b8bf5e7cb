package com.baidu.searchbox;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

/**
 * The about screen's logo: in debug builds, four taps within a second open the developer
 * settings (the tap times are kept in the screen's clickCounts).
 */
public class AboutLogoClickListener implements View.OnClickListener {
    private static final String DEVELOPER_SETTINGS = "com.baidu.searchbox.developer.AboutSettingsActivity";
    public final AboutActivity activity;

    public AboutLogoClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long[] taps = activity.clickCounts;
        System.arraycopy(taps, 1, taps, 0, taps.length - 1);
        taps[taps.length - 1] = SystemClock.uptimeMillis();
        if (AppConfig.isDebug() && taps[0] >= SystemClock.uptimeMillis() - 1000) {
            Intent intent = new Intent();
            intent.setClassName(activity, DEVELOPER_SETTINGS);
            Utility.startActivitySafely(activity, intent);
        }
    }
}
