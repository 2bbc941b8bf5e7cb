/*
 * Groups the splash screen's R drawable and string ids under two nested holders, so splash code
 * can reference them through these constants instead of R directly.
 */
package com.baidu.searchbox.splash;

import com.baidu.searchbox.R;

public final class SplashResources {
    public static final class SplashDrawables {
        public static final int splash = R.drawable.splash;
        public static final int splash_logo = R.drawable.splash_logo;
        public static final int splash_skip_bg_normal = R.drawable.splash_skip_bg_normal;
        public static final int splash_skip_bg_pressed = R.drawable.splash_skip_bg_pressed;
    }

    public static final class SplashStrings {
        public static final int splash_loading = R.string.splash_loading;
    }
}
