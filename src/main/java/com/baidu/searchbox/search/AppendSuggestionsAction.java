/*
 * Rx action that adds a batch of fetched suggestions to a presenter's shared results list and
 * pushes that list to its queryResults stream.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.SearchWidgetUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class AppendSuggestionsAction implements Action1<List<SuggestionItem>> {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final SearchSuggestPresenter panel;

    public AppendSuggestionsAction(SearchSuggestPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void call(List<SuggestionItem> suggestionItems) {
        appendSuggestions(suggestionItems);
    }

    public void appendSuggestions(List<SuggestionItem> suggestionItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42779, this, suggestionItems) != null) {
            return;
        }
        // A null or empty batch is ignored and nothing is emitted. The first non-empty batch is
        // copied in directly, and later ones go through mergeResults. The same results list object
        // is emitted each time.
        if (!SearchWidgetUtils.isListEmpty(suggestionItems)) {
            if (panel.results.size() == 0) {
                panel.results.addAll(suggestionItems);
            } else {
                panel.mergeResults(suggestionItems);
            }
            panel.queryResults.onNext(panel.results);
        }
    }
}
