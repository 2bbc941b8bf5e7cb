package com.baidu.searchbox.bookmark.search;

import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;

import java.util.List;

import rx.functions.Func1;

/**
 * A Func1 implementation to query history data by the activity's current keyword
 */
public class HistoryQueryFunc implements Func1<String, List<VisitHistoryAdapter.HistoryItem>> {
    public final BookmarkHistorySearchActivity activity;


    public HistoryQueryFunc(BookmarkHistorySearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public List<VisitHistoryAdapter.HistoryItem> call(String s) {
        return queryHistory(s);
    }


    // The emitted value is not used; the activity's keyword is searched instead.
    public List<VisitHistoryAdapter.HistoryItem> queryHistory(String s) {
        // The keyword is read when the query runs, not when the value was emitted. If the keyword
        // changes in between, the newer keyword is what gets searched.
        return VisitHistoryManager.getInstance()
                .searchHistory(BookmarkHistorySearchActivity.getKeyWord(activity));
    }
}
