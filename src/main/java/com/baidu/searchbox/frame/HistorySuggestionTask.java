/*
 * Runnable that applies a list of history suggestions to the search frame reached through the
 * holder thread, and then feeds the same list to the suggestion statistics.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class HistorySuggestionTask implements Runnable {
    public static Interceptable $ic;
    public final SearchFrameBase.HistoryThread holder;
    public final List historyList;

    public HistorySuggestionTask(SearchFrameBase.HistoryThread holder, List historyList) {
        this.holder = holder;
        this.historyList = historyList;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17773, this) == null) {
            // When the adapter is null nothing happens, so neither the shown suggestions nor the
            // statistics change.
            if (this.holder.searchFrame.suggestionsAdapter != null) {
                this.holder.searchFrame.applySugData(this.historyList, SuggestionsAdapter.SuggestionType.HISTORY);
                SearchFrameBase.getSugStatistics(this.holder.searchFrame).updateHasItems(this.historyList);
            }
        }
    }
}
