package com.baidu.searchbox.search.preset;

/**
 * Posted when a search starts: the query that was searched, which the search boxes that
 * subscribe show.
 */
public class SearchStateEvent {
    public final String query;

    public SearchStateEvent(String query) {
        this.query = query;
    }
}
