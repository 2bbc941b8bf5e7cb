/*
 * Holds one ProgressBar centred in a FrameLayout, and setLoading switches the whole layout between
 * VISIBLE and GONE.
 */
package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the album grid with a spinner while the local media is being read.
 */
public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts GONE, so nothing covers the grid until setLoading(true) is called.
        setVisibility(GONE);
    }

    public void setLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }
}
