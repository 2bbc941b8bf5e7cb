/*
 * Makes a view follow a vertical scroll offset by laying it out again at minus that offset,
 * keeping its width and measured height.
 */
package com.baidu.searchbox.home;

import android.view.View;

public class HeaderScrollHelper {
    /**
     * Last offset applied; a call with the same t skips the relayout. For example, t = 40 places
     * the view from -40 to measuredHeight - 40.
     */
    public int scrollY;
    public View view;

    public HeaderScrollHelper(View view) {
        this.view = view;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.view != null && this.scrollY != t) {
            this.scrollY = t;
            int width = this.view.getWidth();
            this.view.getTop();
            this.view.getBottom();
            // Shift the view up by the scroll offset, keeping its measured height
            this.view.layout(0, -t, width, (-t) + this.view.getMeasuredHeight());
        }
    }
}
