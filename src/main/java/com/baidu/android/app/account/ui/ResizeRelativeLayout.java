/*
 * A RelativeLayout that forwards each size change from onSizeChanged to a single listener, with
 * the new and old width and height.
 */
package com.baidu.android.app.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes (the soft keyboard opening or closing).
 */
public class ResizeRelativeLayout extends RelativeLayout {

    /**
     * There is a single listener: setting another one replaces it, and null stops the reports.
     */
    private OnResizeRelativeListener mListener;

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeRelativeListener(OnResizeRelativeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, and the listener is called after it. On the first layout the old size
        // reported is 0 by 0.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onResizeRelative(w, h, oldw, oldh);
        }
    }

    public interface OnResizeRelativeListener {
        void onResizeRelative(int w, int h, int oldw, int oldh);
    }
}
