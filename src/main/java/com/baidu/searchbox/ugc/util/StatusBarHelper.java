package com.baidu.searchbox.ugc.util;

import android.app.Activity;
import android.view.View;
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
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The content stays laid out behind the status bar, as it was with the translucent flag.
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
