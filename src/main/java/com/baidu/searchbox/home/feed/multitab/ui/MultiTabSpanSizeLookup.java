/*
 * Makes the two header rows (view types 0 and 2) take four grid spans and every tab cell one; if
 * the activity has no adapter yet, every position gets one span.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.support.v7.widget.GridLayoutManager;

public class MultiTabSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MultiTabManagerActivity activity;

    public MultiTabSpanSizeLookup(MultiTabManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (MultiTabManagerActivity.getAdapter(activity) != null) {
            int type = MultiTabManagerActivity.getAdapter(activity).getItemViewType(position);
            if (type == 0 || type == 2) {
                return 4;
            }
        }

        return 1;
    }
}
