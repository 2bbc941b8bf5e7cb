package com.baidu.searchbox.ui.multiwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The row of window tabs that scrolls sideways.
 */
public class TabSwitcher extends HorizontalScrollView {
    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
