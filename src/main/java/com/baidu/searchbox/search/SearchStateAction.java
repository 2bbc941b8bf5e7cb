/*
 * Action run for each new search query: it clears the presenter, then starts the history source
 * and the suggestion source according to the presenter's two enable flags.
 */
package com.baidu.searchbox.search;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class SearchStateAction implements Action1<SearchQuery> {
    public static Interceptable $ic = null;
    public final SearchSuggestPresenter presenter;

    public SearchStateAction(SearchSuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SearchQuery query) {
        handleSearchEvent(query);
    }

    public void handleSearchEvent(SearchQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(42785, this, query);
            if (invokeL != null) {
                return;
            }
        }
        // Clearing comes first, before either source is started for the new query.
        this.presenter.clear();
        if (this.presenter.historyEnabled) {
            this.presenter.historySource.startQuery(query);
        }
        // Only the suggestion branch signals onSearchStart, and it does so before that query
        // starts. This path calls the listener with no null check, so the listener must be set
        // whenever suggestEnabled is true.
        if (this.presenter.suggestEnabled) {
            this.presenter.listener.onSearchStart();
            this.presenter.suggestSource.startQuery(query);
        }
    }
}
