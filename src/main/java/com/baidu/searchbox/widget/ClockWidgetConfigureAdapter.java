/*
 * Feeds the configure screen's list with one row per entry in
 * ClockWidgetProvider.CLOCK_CATEGORIES, in array order, each row showing the category's title with
 * its icon. Positions map straight to array indexes, which is what the click listener relies on.
 */
package com.baidu.searchbox.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class ClockWidgetConfigureAdapter extends BaseAdapter {
    public final ClockWidgetConfigure configure;

    public ClockWidgetConfigureAdapter(ClockWidgetConfigure configure) {
        this.configure = configure;
    }

    public Object getItem(int position) {
        return ClockWidgetProvider.CLOCK_CATEGORIES[position];
    }
    /**
     * Every row reports id 0; callers identify a row by its position.
     */
    public long getItemId(int position) {
        return 0L;
    }
    public int getCount() {
        return ClockWidgetProvider.CLOCK_CATEGORIES.length;
    }
    public View getView(int position, View view, ViewGroup parent) {
        View v;
        // A recycled row is reused as is; only when none is offered is the layout inflated, with
        // no parent.
        if (view == null) {
            v = configure.getLayoutInflater().inflate(R.layout.clock_widget_configure_list_item, null);
        } else {
            v = view;
        }
        String categories = (String)this.getItem(position);
        // The cast requires the row layout's root view to be a TextView.
        TextView textView = (TextView)v;
        textView.setText(ClockWidgetProvider.getCategoryTitle(categories));
        // The icon goes in the left slot; 0 leaves the top, right and bottom slots empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(ClockWidgetProvider.getCategoryIcon(categories), 0, 0, 0);
        return v;
    }

}
