/*
 * Scales ViewPager pages by distance from the centre, so the centred page is full size and its
 * neighbours shrink toward a floor scale, then passes the same scale to a lock screen animation
 * helper.
 */
package com.baidu.searchbox.lockscreen.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final String TAG = ScalePageTransformer.class.getSimpleName();
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    private static final float MIN_SCALE = 0.87f;

    @Override
    public void transformPage(View view, float position) {
        // Pages within one page of the center grow from MIN_SCALE up to full size
        float scale = MIN_SCALE;
        if (-1.0f <= position && position <= 1.0f) {
            // The extra 0.13 makes the sum reach 1.0 at the centre; position 0.5 gives 0.87 + 0.5
            // × 0.13 = 0.935, and any page beyond ±1 keeps 0.87.
            scale = MIN_SCALE + ((1.0f - Math.abs(position)) * 0.13f);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
        LockScreenUtil.playReversalAnim(view, scale);
    }
}
