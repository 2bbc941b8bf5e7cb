/*
 * Rx mapping step that turns one accepted query into its suggestion list by running the fetcher's
 * URL, request and parse steps in order.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Func1;

public class WebSuggestMapper implements Func1<SearchQuery, List<SuggestionItem>> {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public final WebSuggestFetcher fetcher;

    public WebSuggestMapper(WebSuggestFetcher fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public List<SuggestionItem> call(SearchQuery searchQuery) {
        return mapToSuggestions(searchQuery);
    }

    public List<SuggestionItem> mapToSuggestions(SearchQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42490, this, query);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // buildUrl must run first, because buildSearchUrl adds bdid, pq, pt and action to the URL
        // it returns. The request blocks the current thread, and a failed request yields null,
        // which parses to an empty list.
        String url = fetcher.buildSearchUrl(fetcher.buildUrl(query), query);
        return WebSuggestFetcher.parseSuggestionsFor(fetcher, fetcher.executeRequest(fetcher.createRequest(url)));
    }
}
