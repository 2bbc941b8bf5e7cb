/*
 * Rx action that feeds each suggestion batch into a presenter's results list and re-emits that
 * list on queryResults.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.SearchWidgetUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class SuggestUpdateAction implements Action1<List<SuggestionItem>> {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final SearchSuggestPresenter panel;

    public SuggestUpdateAction(SearchSuggestPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void call(List<SuggestionItem> suggestionItems) {
        updateSuggestions(suggestionItems);
    }

    public void updateSuggestions(List<SuggestionItem> suggestionItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42744, this, suggestionItems) != null) {
            return;
        }
        // Unlike the append action, while the results list is empty the batch is added and emitted
        // even if it holds nothing, so subscribers still get an update. Once results exist, empty
        // batches are skipped and others go through mergeResults.
        if (panel.results.size() == 0) {
            panel.results.addAll(suggestionItems);
            panel.queryResults.onNext(panel.results);
        } else if (!SearchWidgetUtils.isListEmpty(suggestionItems)) {
            panel.mergeResults(suggestionItems);
            panel.queryResults.onNext(panel.results);
        }
    }
}
