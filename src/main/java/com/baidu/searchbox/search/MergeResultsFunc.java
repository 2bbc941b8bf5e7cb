/*
 * Merges the per-provider suggestions that an Rx zip delivers as an untyped array. Each element is
 * cast to SearchSuggestion and the set goes to the manager's search store, which loads at most one
 * page of items. The items are then reordered by provider priority and returned.
 */
package com.baidu.searchbox.search;

import android.util.Log;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchSuggestion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.FuncN;

public class MergeResultsFunc implements FuncN {
    public final SearchQueryFunc queryMapper;

    public MergeResultsFunc(SearchQueryFunc queryMapper) {
        this.queryMapper = queryMapper;
    }

    @Override
    public Object call(Object[] results) {
        return mergeResults(results);
    }

    public List<SuggestionItem> mergeResults(Object... results) {
        if (SuggestionSearchManager.DEBUG)
            Log.d(SuggestionSearchManager.TAG, "all local search done! result size = " + results.length);

        CopyOnWriteArrayList<SearchSuggestion> cursors = new CopyOnWriteArrayList<SearchSuggestion>();
        for (Object res : results) {
            // Each zipped element must be a SearchSuggestion, or the cast throws
            // ClassCastException.
            cursors.add((SearchSuggestion) res);
        }
        return SuggestionSearchManager.sortResults(SuggestionSearchManager.getSearchStore(queryMapper.manager)
                .loadSuggestions(null, cursors, AppSearchManager.getPageSize()).getItems());
    }
}
