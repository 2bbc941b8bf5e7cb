package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A list with header and footer rows (see HeaderFooterListAdapter). */
public class BdListView extends BdAbsListView {
    /** A header or footer row: its view, the data getItem hands out, and whether it can be picked. */
    public static class ListItemHolder {
        public View view;
        public Object data;
        public boolean isSelectable;
    }

    public BdListView(Context context) {
        super(context);
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
