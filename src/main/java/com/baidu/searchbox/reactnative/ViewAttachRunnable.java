/*
 * Adds the view to the container so it fills it in both directions, or removes it, depending on
 * attach; RNUtils2.attachOrDetachView posts it to the UI thread.
 */
package com.baidu.searchbox.reactnative;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttachRunnable implements Runnable {
    public final boolean attach;
    public final ViewGroup container;
    public final View view;

    public ViewAttachRunnable(boolean attach, ViewGroup container, View view) {
        this.attach = attach;
        this.container = container;
        this.view = view;
    }

    @Override
    public void run() {
        if (attach) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The view must not already have a parent, or addView throws.
            container.addView(view, layoutParams);
        } else {
            // Removing a view that isn't in the container has no effect.
            container.removeView(view);
        }
    }
}
