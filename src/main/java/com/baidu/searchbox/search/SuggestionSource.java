package com.baidu.searchbox.search;

/**
 * Where the search box's suggestions and history come from: the web search or the feed. The
 * current source is also posted on the event bus when it changes with an empty query.
 */
public enum SuggestionSource {
    WEB,
    FEED
}
