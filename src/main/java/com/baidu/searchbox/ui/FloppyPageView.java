package com.baidu.searchbox.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The full-screen page that MainActivity lays over its content on the launch state that asks for
 * it; it hands its clicks to the listener set on it.
 */
public class FloppyPageView extends FrameLayout {
    /** Receives the page's clicks. */
    public interface OnFloppyClickListener {
    }

    private OnFloppyClickListener mListener;

    public FloppyPageView(Context context) {
        super(context);
    }

    public void setOnFloppyClickListener(OnFloppyClickListener listener) {
        mListener = listener;
    }
}
