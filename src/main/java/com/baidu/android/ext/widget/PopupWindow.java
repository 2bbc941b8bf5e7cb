package com.baidu.android.ext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's popup window. It is Android's PopupWindow; dismissing a window whose host has already
 * gone (the activity finished) is ignored instead of failing.
 */
public class PopupWindow extends android.widget.PopupWindow {
    public PopupWindow() {
        super();
    }

    public PopupWindow(Context context) {
        super(context);
    }

    public PopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopupWindow(View contentView) {
        super(contentView);
    }

    public PopupWindow(int width, int height) {
        super(width, height);
    }

    public PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed with its activity.
        }
    }
}
