/*
 * A SearchCursor that also reports its owning SearchSource and a string key.
 */
package com.baidu.searchbox.search.appsearch;

public interface SearchSuggestion extends SearchCursor {
    SearchSource getSuggestionSource();

    String getSuggestionKey();
}
