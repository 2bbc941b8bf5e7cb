/*
 * Holds the look of one swipe-menu button as plain values, which SwipeMenuListView reads when it
 * builds a TextView for the button.
 */
package com.baidu.searchbox.ui.swipe;

import android.content.Context;

/**
 * One button of a row's swipe menu: its background, width and title.
 */
public class SwipeMenuItem {
    private final Context mContext;
    /**
     * 0 means no background was set, and the button then keeps the default TextView background.
     */
    private int mBackgroundResId;
    /**
     * Unset, the width is 0: the button gets no width and adds nothing to the row's menu width.
     */
    private int mWidth;
    private String mTitle;
    /**
     * A size of 0 or less keeps the TextView's default text size.
     */
    private float mTitleSize;
    /**
     * This ARGB colour int is passed to setTextColor unchanged.
     */
    private int mTitleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setBackground(int resId) {
        mBackgroundResId = resId;
    }

    public int getBackground() {
        return mBackgroundResId;
    }

    /** The width in pixels. */
    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The title size in pixels. */
    public void setTitleSize(float size) {
        mTitleSize = size;
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    public int getTitleColor() {
        return mTitleColor;
    }
}
