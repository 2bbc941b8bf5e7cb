/*
 * Base for suggestion sources. Callers push queries through query or startQuery into the shared
 * queryInput subject, and subclasses turn that stream into lists of suggestions in
 * buildSuggestions, which getSuggestions exposes.
 */
package com.baidu.searchbox.search;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public abstract class BaseSuggestSource {
	
    /**
     * This is a PublishSubject, so queries pushed before anyone subscribes to getSuggestions are
     * dropped.
     */
    public final SerializedSubject<SearchQuery, SearchQuery> queryInput = new SerializedSubject<SearchQuery, SearchQuery>(PublishSubject.<SearchQuery>create());

	public final void query(String query) {
		startQuery(new SearchQuery(query));
	}

	public final void startQuery(SearchQuery query) {
		if (AppContextHolder.GLOBAL_DEBUG) {
			Log.d(getClass().getSimpleName(), "startQuery: " + query);
		}
		queryInput.onNext(query);
	}

	public final Observable<List<SuggestionItem>> getSuggestions() {
		return buildSuggestions(queryInput);
	}

	protected abstract Observable<List<SuggestionItem>> buildSuggestions(Observable<SearchQuery> queryInput);

}
