/*
 * Inflates the full-screen float view layout and adds it to a given parent, returning the new
 * view, or null without adding anything when the context or parent is null.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.R;

public class FullScreenFloatHelper {
    public static FullScreenFloatView attachFullScreenFloatView(Context context, ViewGroup parent) {
        FullScreenFloatView container = null;
        if (context != null && parent != null) {
            container = FullScreenFloatHelper.inflateFullScreenFloatView(context);
            parent.addView(container);
        }
        return container;
    }

    private static FullScreenFloatView inflateFullScreenFloatView(Context context) {
        FullScreenFloatView floatView = null;
        if (context != null) {
            // The application context and a null root are used, so the layout root's XML layout
            // params are not applied and addView gives it the parent's defaults; the cast fails if
            // the layout root is not a FullScreenFloatView.
            floatView = (FullScreenFloatView) LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.fullscreen_floatview, null);
        }

        return floatView;
    }
}
