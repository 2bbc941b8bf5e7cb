/*
 * Gathers layout and animation settings for the card stack. It builds three interpolators from
 * platform resources and reads durations, padding, over-scroll amounts and a z range from app
 * resources. All values are read once, in the constructor, so a config must be rebuilt to pick up
 * changed resources or a new display size. fillBounds does not use any of these settings and only
 * reports the whole window as the stack area.
 */
package com.baidu.searchbox.ui.window.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class StackLayoutConfig {
    public static Interceptable $ic;
    /**
     * A full-screen rect in pixels, taken from the display metrics at construction and not from
     * the view's measured size.
     */
    public Rect bounds;
    public Interpolator enterInterpolator;
    public int enterFromHomeDelay;
    public int enterFromHomeDuration;
    public int enterFromHomeStaggerDelay;
    public Interpolator overScrollInterpolator;
    public float overScrollPercentage;
    /** How far (in card steps) the stack may be pulled past its ends. */
    public float overScrollDistance;
    public Interpolator scrollInterpolator;
    public int scrollDuration;
    public int topPadding;
    public float widthPaddingPercentage;
    public int zMax;
    public int zMin;
    public StackLayoutConfig(Context context) {
        this.bounds = new Rect();
        // Scroll and over-scroll get separate instances of the same curve, so either can be
        // replaced without affecting the other.
        this.scrollInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.accelerate_decelerate);
        this.overScrollInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.accelerate_decelerate);
        this.enterInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.decelerate_quint);
        update(context);
    }
    private void update(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9629, this, context) == null) {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            this.bounds.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            this.scrollDuration = resources.getInteger(R.integer.recent_animate_task_stack_scroll_duration);
            TypedValue value1 = new TypedValue();
            // The true flag resolves resource references, and getFloat needs the dimen to hold a
            // plain float, not a value with units.
            resources.getValue(R.dimen.recent_stack_width_padding_percentage, value1, true);
            this.widthPaddingPercentage = value1.getFloat();
            TypedValue value2 = new TypedValue();
            resources.getValue(R.dimen.recent_stack_over_scroll_percentage, value2, true);
            this.overScrollPercentage = value2.getFloat();
            // The distance starts equal to the percentage, but the two fields can be changed
            // separately later.
            this.overScrollDistance = this.overScrollPercentage;
            this.topPadding = resources.getDimensionPixelSize(R.dimen.recent_stack_top_padding);
            this.enterFromHomeDelay = resources.getInteger(R.integer.recent_animate_task_enter_from_home_delay);
            this.enterFromHomeDuration = resources.getInteger(R.integer.recent_animate_task_enter_from_home_duration);
            this.enterFromHomeStaggerDelay = resources.getInteger(R.integer.recent_animate_task_enter_from_home_stagger_delay);
            // Read as pixel sizes, so the z range scales with screen density.
            this.zMin = resources.getDimensionPixelSize(R.dimen.recent_task_view_z_min);
            this.zMax = resources.getDimensionPixelSize(R.dimen.recent_task_view_z_max);
        }
    }
    /**
     * Ignores every configured padding and sets r to (0,0,windowWidth,windowHeight); for example,
     * 1080 by 1920 gives (0,0,1080,1920).
     */
    public void fillBounds(int windowWidth, int windowHeight, Rect r) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(9628, this, new Object[]{Integer.valueOf(windowWidth), Integer.valueOf(windowHeight), r, null}) == null) {
            r.set(0, 0, windowWidth, windowHeight);
        }
    }
}
