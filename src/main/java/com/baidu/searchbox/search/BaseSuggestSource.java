package com.baidu.searchbox.search;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.f_2;
import rx.g.c;

/**
 * Subclasses turn the shared query stream into suggestion lists. query() and startQuery() feed
 * that stream.
 */
public abstract class BaseSuggestSource {
	
    public final rx.g.d<SearchQuery, SearchQuery> queryInput = new rx.g.d<SearchQuery, SearchQuery>(c.cea());

	public final void query(String query) {
		startQuery(new SearchQuery(query));
	}

	public final void startQuery(SearchQuery query) {
		if (AppContextHolder.GLOBAL_DEBUG) {
			Log.d(getClass().getSimpleName(), "startQuery: " + query);
		}
		queryInput.u(query);
	}

	/**
	 * Each call runs buildSuggestions again over the same queryInput.
	 */
	public final f_2<List<SuggestionItem>> getSuggestions() {
		return buildSuggestions(queryInput);
	}

	protected abstract f_2<List<SuggestionItem>> buildSuggestions(f_2<SearchQuery> queryInput);

}
