package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The white list of rows of the skin setting menu: one row (icon and title) per item.
 */
public class CommonWhiteMenuView extends LinearLayout {
    private final List<ExtMenuItem> mItems = new ArrayList<ExtMenuItem>();

    public CommonWhiteMenuView(Context context) {
        this(context, null);
    }

    public CommonWhiteMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** Makes one row for each item. */
    public void layoutMenu(List<ExtMenuItem> items) {
        if (items != mItems) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        for (ExtMenuItem item : mItems) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setTextColor(0xFF333333);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new CommonWhiteMenuItemClickListener(this, item));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The items' titles, icons or states changed: the rows are made again. */
    public void onMenuSetChanged() {
        layoutMenu(mItems);
    }

    /** A row was tapped: its menu closes and tells its listeners. */
    static void handleItemClick(CommonWhiteMenuView menuView, ExtMenuItem item) {
        if (item.getParentMenu() != null) {
            item.getParentMenu().onItemClicked(item);
        }
    }
}
