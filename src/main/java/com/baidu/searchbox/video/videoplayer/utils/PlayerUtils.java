package com.baidu.searchbox.video.videoplayer.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Moves the player's views between their holders (page slot, full screen, bay window) and reads
 * the host activity's screen state.
 */
public class PlayerUtils {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Removes the view from its parent; nothing happens when it has none. */
    public static void detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /** Puts the view into the holder, filling it; the view leaves any parent it had. */
    public static void addToHolder(View view, ViewGroup holder) {
        if (view == null || holder == null || view.getParent() == holder) {
            return;
        }
        detachFromParent(view);
        holder.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Empties the holder. */
    public static void clearHolder(ViewGroup holder) {
        if (holder != null) {
            holder.removeAllViews();
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.isShown();
    }

    /** True when no part of the view lies on the screen. */
    public static boolean isOutOfScreen(View view) {
        return view == null || !view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isViewAttached(View view) {
        return view != null && view.getParent() != null;
    }

    /** The activity's content area, where the full screen player is put. */
    private static ViewGroup getContentView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static void attachToActivity(Activity activity, View view) {
        addToHolder(view, getContentView(activity));
    }

    /** True while the view sits in the activity's content area. */
    public static boolean isFullScreenShowing(Activity activity, View view) {
        ViewGroup content = getContentView(activity);
        return content != null && view != null && view.getParent() == content;
    }

    public static boolean isActivityFullScreen(Activity activity) {
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static Window getActivityWindow(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    /** Sticky immersive mode needs KitKat and a live activity. */
    public static boolean isImmersiveEnabled(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity != null
                && !activity.isFinishing();
    }

    /** Hides (or shows again) the status and navigation bars of the window. */
    public static void setImmersive(Window window, boolean immersive) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(immersive ? flags | IMMERSIVE_FLAGS : flags & ~IMMERSIVE_FLAGS);
    }
}
