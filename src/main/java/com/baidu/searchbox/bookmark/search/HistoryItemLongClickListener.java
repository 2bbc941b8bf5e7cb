/*
 * Returning true marks every long press on a history row as handled, so nothing further happens
 * for it, including the normal item click.
 */
package com.baidu.searchbox.bookmark.search;

import android.view.View;
import android.widget.AdapterView;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HistoryListFragment historyFragment;


    public HistoryItemLongClickListener(HistoryListFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
