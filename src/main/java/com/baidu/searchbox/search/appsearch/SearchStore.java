package com.baidu.searchbox.search.appsearch;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the suggestions that the sources answered into the list the search box shows.
 */
public interface SearchStore {
    SuggestionList loadSuggestions(SearchCursor cursor, CopyOnWriteArrayList<SearchSuggestion> suggestions, int totalSize);
}
