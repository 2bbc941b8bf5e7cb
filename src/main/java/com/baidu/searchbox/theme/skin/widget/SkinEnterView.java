/*
 * A fixed-size square button that shows a skin icon, either a classic or a transparent drawable,
 * plus a dot in the opposite corner whose visibility comes from a stored boolean. Construction
 * builds both child images once, applies the current classic mode from ThemeDataManager, and
 * attaches click and long-click listeners. Touch handling schedules longPressRunnable after five
 * seconds of holding and cancels it on release or cancel, with touchDown tracking the press. While
 * attached to a window the view listens for default shared preference changes, and static helpers
 * let outside code read touchDown and reapply the style.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

public class SkinEnterView extends FrameLayout {

    private static final String LOG_TAG = "SkinEnterView";

    /**
     * 默认为经典皮肤的图标
     */
    public boolean classicStyle = true;

    public ImageView newDot;
    public ImageView skinIcon;
    
    // 长按超时出发
    public Runnable longPressRunnable = new SkinEnterViewLongPressRunnable(this);
    public boolean touchDown = false;

    public SkinEnterView(Context context) {
        super(context);
        init(context);
    }

    public SkinEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkinEnterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to exactly 29dp whatever the parent allows, and children are
        // measured against that same spec, so the 24x20dp icon and the dot must fit inside it.
        int size = Utility.dip2px(getContext(), 29f);
        int sizeSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
        setMeasuredDimension(size, size);
    }

    private void initViews(Context context) {
        // 图标宽高
        int skinIconWidth = Utility.dip2px(context, 24f);
        int skinIconHeight = Utility.dip2px(context, 20f);
        // 图标的bottom和底部的间距
        int bottomMargin = Utility.dip2px(context, 2f);
        // The null checks mean each child is created and added only once; the icon sits
        // bottom-left with a 2dp margin and the dot top-right.
        if (skinIcon == null) {
            skinIcon = new ImageView(context);
            FrameLayout.LayoutParams lmLayoutParams = new FrameLayout.LayoutParams(skinIconWidth, skinIconHeight);
            lmLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            lmLayoutParams.bottomMargin = bottomMargin;
            skinIcon.setLayoutParams(lmLayoutParams);
            skinIcon.setVisibility(View.VISIBLE);
            addView(skinIcon);
        }

        if (newDot == null) {
            newDot = new ImageView(context);
            FrameLayout.LayoutParams lmLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lmLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            newDot.setLayoutParams(lmLayoutParams);
            newDot.setImageResource(R.drawable.new_dot);
            // Starts hidden; setClassicStyle decides the real visibility right after.
            newDot.setVisibility(View.INVISIBLE);
            addView(newDot);
        }
    }

    private void init(Context context) {
        initViews(context);
        // Must come after initViews, because setClassicStyle dereferences both skinIcon and
        // newDot.
        setClassicStyle(ThemeDataManager.isClassicMode());

        setOnClickListener(new SkinEnterViewClickListener(this));
        setOnLongClickListener(new SkinEnterViewLongClickListener(this));
    }

    @SuppressLint("NewApi")
    @Override
    public void setPressed(boolean pressed) {
        // Dimming changes only when the pressed state actually flips, so repeated calls with the
        // same value do nothing extra.
        if (pressed != isPressed()) {
            // From Honeycomb on the whole view fades to 40%; older versions lack setAlpha on
            // views, so only the icon drawable is dimmed, 102 of 255 being that same 40%.
            if (APIUtils.hasHoneycomb()) {
                setAlpha(pressed ? 0.4f : 1.0f);
            } else {
                Drawable iconDrawable = skinIcon.getDrawable();
                if (iconDrawable != null) {
                    // mutate() gives this drawable its own state, so the alpha change does not
                    // leak to other users of the same resource.
                    iconDrawable.mutate().setAlpha(pressed ? 102 : 255);
                    skinIcon.setImageDrawable(iconDrawable);
                }
            }
        }
        super.setPressed(pressed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 启动长按回调
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(LOG_TAG, "down");
            }
            touchDown = true;
            // Holding for 5000 ms runs longPressRunnable, a separate and much longer hold than the
            // system long click handled by the listener.
            postDelayed(longPressRunnable, 5000L);
        }
        // 取消长按回调
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Releasing or cancelling before five seconds removes the pending runnable so it never
            // fires.
            touchDown = false;
            removeCallbacks(longPressRunnable);
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(LOG_TAG, "up/cancel");
            }
        }

        // Delegating keeps the normal click, long-click and pressed-state handling working.
        return super.onTouchEvent(event);
    }

    private void setClassicStyle(boolean classicStyle) {
        this.classicStyle = classicStyle;
        updateIcon();
        // Defaults to true, so the dot shows until the stored value becomes false.
        boolean isNew = PreferenceUtils2.getBoolean("home_skin_enter_new_prefer", true);
        newDot.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateIcon() {
        final int resId = classicStyle ? R.drawable.home_skin_classic : R.drawable.home_skin_transparent;
        skinIcon.setImageResource(resId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with detach, so the preferences hold the listener only while the
        // view is on screen.
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Kept in a field because SharedPreferences holds change listeners weakly; an inline listener
     * could be collected.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SkinEnterViewPrefListener(this);
    
    public static boolean isPressedDown(SkinEnterView view) {
        return view.touchDown;
    }
    
    /**
     * Gives outside code access to the private setter, which refreshes the icon and re-reads the
     * dot flag.
     */
    public static void applyClassicStyle(SkinEnterView view, boolean classicStyle) {
        view.setClassicStyle(classicStyle);
    }
}
