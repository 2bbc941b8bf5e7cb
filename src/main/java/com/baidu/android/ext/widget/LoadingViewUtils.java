package com.baidu.android.ext.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and removes a LoadingView covering a container. Each container holds at most one; it is
 * found again by its tag.
 */
public final class LoadingViewUtils {
    private static final String TAG = "com.baidu.android.ext.widget.LoadingView";

    private LoadingViewUtils() {
    }

    private static LoadingView find(ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        View view = parent.findViewWithTag(TAG);
        return view instanceof LoadingView ? (LoadingView) view : null;
    }

    /** Adds the loading view over parent, or shows the one it has, with msg under the spinner. */
    public static LoadingView showLoadingView(Context context, ViewGroup parent, CharSequence msg) {
        if (parent == null) {
            return null;
        }
        LoadingView view = find(parent);
        if (view == null) {
            view = new LoadingView(context != null ? context : parent.getContext());
            view.setTag(TAG);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setMsg(msg);
        view.show();
        view.bringToFront();
        return view;
    }

    public static LoadingView showLoadingView(Context context, ViewGroup parent) {
        return showLoadingView(context, parent, null);
    }

    public static LoadingView showLoading(Context context, ViewGroup parent) {
        return showLoadingView(context, parent, null);
    }

    public static LoadingView showLoading(ViewGroup parent) {
        return showLoadingView(null, parent, null);
    }

    public static LoadingView attachLoadingView(Context context, ViewGroup parent) {
        return showLoadingView(context, parent, null);
    }

    /** Hides the loading view of parent but keeps it for the next show. */
    public static void hideLoadingView(ViewGroup parent) {
        LoadingView view = find(parent);
        if (view != null) {
            view.dismiss();
        }
    }

    /** Takes the loading view out of parent. */
    public static void removeLoadingView(ViewGroup parent) {
        LoadingView view = find(parent);
        if (view != null) {
            parent.removeView(view);
        }
    }

    /** Called when the app quits; the loading views live in their containers, so none is held here. */
    public static void release() {
    }
}
