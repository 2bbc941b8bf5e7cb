/*
 * Wraps one provider lookup as a factory for Observable.defer, so the lookup runs only when
 * something subscribes to it.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchSource;
import com.baidu.searchbox.search.appsearch.SearchSuggestion;

import rx.Observable;
import rx.functions.Func0;

public class ProviderQueryCall implements Func0 {
    public final SuggestionSearchManager manager;
    public final String query;
    public final SearchSource provider;

    public ProviderQueryCall(SuggestionSearchManager manager, String query, SearchSource provider) {
        this.manager = manager;
        this.query = query;
        this.provider = provider;
    }

    @Override
    public Object call() {
        return runQuery();
    }

    public Observable<SearchSuggestion> runQuery() {
        // The lookup runs synchronously inside call, on the scheduler the subscription uses. At
        // most the fetch limit of results is requested, and the single result is emitted.
        return Observable.just(SuggestionSearchManager.queryProvider(manager, query, AppSearchManager.getFetchLimit(), provider));
    }
}
