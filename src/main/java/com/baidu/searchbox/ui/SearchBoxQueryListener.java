/*
 * Bridges an rx stream of SearchStateEvent to the search box: call hands each event to onQuery,
 * which writes the event's query into searchBoxView with the flag set to true and skips null
 * events.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.search.preset.SearchStateEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class SearchBoxQueryListener implements Action1<SearchStateEvent> {
    public static Interceptable $ic;
    public final SearchBoxView searchBoxView;

    public SearchBoxQueryListener(SearchBoxView searchBoxView) {
        this.searchBoxView = searchBoxView;
    }

    @Override
    public void call(SearchStateEvent searchStateEvent) {
        this.onQuery(searchStateEvent);
    }

    public void onQuery(SearchStateEvent searchStateEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7318, this, searchStateEvent) != null) {
            return;
        }
        if (searchStateEvent != null) {
            searchBoxView.setQuery(searchStateEvent.query, true);
        }
    }
}
