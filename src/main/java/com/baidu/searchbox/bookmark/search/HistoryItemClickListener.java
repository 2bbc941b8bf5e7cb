/*
 * Opens the history entry tapped in the history search list by passing its command and url to
 * BookmarkUtils.openUrlOrScheme.
 */
package com.baidu.searchbox.bookmark.search;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.bookmark.BookmarkUtils;
import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryListFragment historyFragment;


    public HistoryItemClickListener(HistoryListFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VisitHistoryAdapter.HistoryItem item = HistoryListFragment.getAdapter(historyFragment).getItemAt(position);

        // Section header rows and rows without a model have nothing to open, so taps on them are
        // ignored.
        if (item == null || item.section || item.model == null) {
            return;
        }

        BookmarkUtils.openUrlOrScheme(historyFragment.getActivity(), item.model.command, item.model.url);
    }
}
