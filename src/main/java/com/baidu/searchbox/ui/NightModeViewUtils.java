package com.baidu.searchbox.ui;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/** Dims images for night mode and restores them for day mode. */
public final class NightModeViewUtils {
    /** Colour laid over an image at night. */
    private static final int NIGHT_MASK = 0x80000000;

    private NightModeViewUtils() {
    }

    public static void applyNightMode(ImageView view, boolean nightMode) {
        if (view == null) {
            return;
        }
        if (nightMode) {
            view.setColorFilter(NIGHT_MASK, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.clearColorFilter();
        }
    }
}
