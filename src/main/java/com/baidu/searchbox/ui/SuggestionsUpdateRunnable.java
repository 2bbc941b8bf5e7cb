/*
 * Runnable that replaces an adapter's suggestion list with a given list, then notifies the
 * adapter. In HISTORY mode it also puts two items at the front: the history recommendation cache
 * item, when that feature is enabled and has one, and the adapter's header item.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.data.HistoryRecommendManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SuggestionsUpdateRunnable implements Runnable {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;
    public final List items;
    public SuggestionsUpdateRunnable(SuggestionsAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7601, this) != null) {
            return;
        }

        // The list is cleared first so it holds only the new items; each element must be a
        // SuggestionItem, or the cast throws.
        SuggestionsAdapter.getSuggestions(adapter).clear();
        for (Object item : items) {
            SuggestionsAdapter.getSuggestions(adapter).add((SuggestionItem) item);
        }

        // In history mode, pinned items are put at the top of the list
        if (SuggestionsAdapter.getSuggestionType(adapter) == SuggestionsAdapter.SuggestionType.HISTORY) {
            HistoryRecommendManager hrm = HistoryRecommendManager.getInstance(SuggestionsAdapter.getHostContext(adapter));
            if (hrm.isEnabled()) {
                SuggestionItem item = hrm.getCache();
                if (item != null) {
                    SuggestionsAdapter.getSuggestions(adapter).add(0, item);
                }
            }
            // The header is inserted at index 0 after the cached item, so it ends up first: items
            // [a, b] give [header, cache, a, b].
            if (SuggestionsAdapter.getHeaderItem(adapter) != null) {
                SuggestionsAdapter.getSuggestions(adapter).add(0, SuggestionsAdapter.getHeaderItem(adapter));
            }
        }
        // Notification comes only after all inserts, so one change covers the whole rebuilt list.
        adapter.notifyDataSetChanged();
    }
}
