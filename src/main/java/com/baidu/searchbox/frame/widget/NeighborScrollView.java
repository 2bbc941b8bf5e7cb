/*
 * A ScrollView that reports each scroll position change to one optional listener, after the base
 * class has handled the change. Setting a new listener replaces the old one, and null turns
 * reporting off.
 */
package com.baidu.searchbox.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NeighborScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public NeighborScrollView(Context context) {
        super(context);
    }

    public NeighborScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeighborScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is called with the new and old offsets in the same order that
        // onScrollChanged receives them.
        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        public void onScrolled(int x, int y, int oldx, int oldy);
    }
}
