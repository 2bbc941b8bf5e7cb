package com.baidu.android.ext.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's scroll view, as its layouts name it; it scrolls as Android's ScrollView does. */
public class ScrollView extends android.widget.ScrollView {
    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
