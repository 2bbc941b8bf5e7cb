package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The album's picture list inside its pull-to-refresh frame. */
public class BdMultiColumnListView extends BdListView {
    public BdMultiColumnListView(Context context) {
        super(context);
    }

    public BdMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
