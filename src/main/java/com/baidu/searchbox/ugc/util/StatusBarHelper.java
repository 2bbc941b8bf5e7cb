package com.baidu.searchbox.ugc.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints the status bar of a screen whose status bar is translucent. Colours are given as colour
 * resources and apply only while tinting is on.
 */
public class StatusBarHelper {
    public final Activity activity;
    public boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorId) {
        if (tintEnabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
