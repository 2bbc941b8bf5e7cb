/*
 * Static helpers that resolve colors, color state lists and drawables by resource id through one
 * shared Context, then apply them to views or to children found by id. sContext starts as the
 * application context. setContext swaps in another context for all later lookups until
 * resetContext restores the application context. The child helpers check both the parent and the
 * child for null and skip children of the wrong type, while only some direct setters check their
 * view.
 */
package com.baidu.searchbox.liveshow.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ViewResourceHelper {

    /**
     * Shared by every lookup and by the toast. Being static, any context passed to setContext
     * stays referenced until it is replaced.
     */
    public static Context sContext;

    static {
        sContext = AppContextHolder.getAppContext();
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void resetContext() {
        sContext = AppContextHolder.getAppContext();
    }

    /**
     * 根据字符串资源弹出toast
     *
     * @param resId 字符串资源id
     */
    public static void showToast(int resId) {
        // Built on sContext, so after setContext the toast uses that context's resources.
        ToastBuilder.makeText(sContext, resId).show();
    }

    public static void setTextColorStateRes(TextView view, int colorResId) {
        view.setTextColor(getColorStateList(colorResId));
    }

    public static void setBackgroundColor(View view, int resId) {
        if (view != null) {
            // Resources.getColor resolves without a theme; the value comes from the current
            // sContext's resources.
            view.setBackgroundColor(sContext.getResources().getColor(resId));
        }
    }

    public static ColorStateList getColorStateList(int resId) {
        return sContext.getResources().getColorStateList(resId);
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return sContext.getResources().getDrawable(resId);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setViewBackgroundRes(View view, int drawableResId) {
        if (view != null) {
            view.setBackground(sContext.getResources().getDrawable(drawableResId));
        }
    }

    public static void setImageResource(ImageView view, int drawableResId) {
        view.setImageDrawable(getDrawable(drawableResId));
    }

    public static void setTextColor(TextView view, int colorResId) {
        view.setTextColor(getColor(colorResId));
    }

    public static void setChildBackgroundColor(View view, int childId, int colorResId) {
        if (view != null) {
            View child = view.findViewById(childId);
            if (child != null) {
                child.setBackgroundColor(sContext.getResources().getColor(colorResId));
            }
        }
    }

    public static void setChildTextColor(View view, int childId, int colorResId) {
        if (view != null) {
            View child = view.findViewById(childId);
            // The instanceof check also rejects null, so a missing child or a child that is not a
            // TextView leaves everything unchanged.
            if (child != null && child instanceof TextView) {
                ((TextView) child).setTextColor(getColor(colorResId));
            }
        }
    }

    public static void setChildImageRes(View view, int childId, int drawableResId) {
        if (view != null) {
            View child = view.findViewById(childId);
            // Only ImageView children receive the drawable; any other child type is ignored.
            if (child != null && child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(getDrawable(drawableResId));
            }
        }
    }

    public static void setChildBackgroundRes(View view, int childId, int drawableResId) {
        if (view != null) {
            View child = view.findViewById(childId);
            if (child != null) {
                child.setBackground(sContext.getResources().getDrawable(drawableResId));
            }
        }
    }

    /**
     * Has the same effect as setChildBackgroundRes, fetching the drawable through getDrawable
     * instead of calling Resources directly.
     */
    public static void setChildBackground(View view, int childId, int drawableResId) {
        if (view != null) {
            View child = view.findViewById(childId);
            if (child != null) {
                child.setBackground(getDrawable(drawableResId));
            }
        }
    }

}
