/*
 * Subscriber action that tells the presenter's listener the search has ended each time a
 * suggestion list arrives; the list itself is not read.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class HistoryLoadAction implements Action1<List<SuggestionItem>> {
    public static Interceptable $ic = null;
    public final SearchSuggestPresenter presenter;

    public HistoryLoadAction(SearchSuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<SuggestionItem> suggestions) {
        onHistoryLoaded(suggestions);
    }

    public void onHistoryLoaded(List<SuggestionItem> suggestions) {
        Interceptable interceptable = $ic;
        // When $ic returns a non-null result, the notification is skipped.
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(42782, this, suggestions);
            if (invokeL != null) {
                return;
            }
        }
        // With a null listener nothing happens at all.
        if (this.presenter.listener != null) {
            this.presenter.listener.onSearchEnd();
        }
    }
}
