/*
 * Rx filter for the web suggestion pipeline: a query passes only when the fetcher's canRequest
 * accepts its keyword.
 */
package com.baidu.searchbox.search;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class WebSuggestFilter implements Func1<SearchQuery, Boolean> {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final WebSuggestFetcher fetcher;

    public WebSuggestFilter(WebSuggestFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Boolean call(SearchQuery searchQuery) {
        return shouldFetch(searchQuery);
    }

    public Boolean shouldFetch(SearchQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42493, this, query);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        // Rejected queries, such as blank text or any query while offline, are dropped before the
        // mapper, so no URL is built and no request is sent for them.
        return fetcher.canRequest(query.keyword);
    }
}
