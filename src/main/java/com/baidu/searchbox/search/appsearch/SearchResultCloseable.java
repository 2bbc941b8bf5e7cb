package com.baidu.searchbox.search.appsearch;

import com.baidu.searchbox.database.SuggestionItem;

/**
 * One row of a local source's suggestions, as an item of the search list. It keeps the source's
 * cursor, which close() releases once the list is done with it.
 */
public class SearchResultCloseable extends SuggestionItem {
    public final SearchSuggestion mSuggestion;
    public String mSuggestionKey;

    /** Copies the current row of the suggestion into the item. */
    public SearchResultCloseable(SearchSuggestion suggestion) {
        this.mSuggestion = suggestion;
        this.title = suggestion.getSuggestText();
        this.icon1 = suggestion.getSuggestIcon();
        this.icon2 = suggestion.getSuggestIconResource();
        this.intentAction = suggestion.getSuggestIntentAction();
        this.intentData = suggestion.getSuggestSelectionArgs();
        this.intentExtraData = suggestion.getSuggestIntentExtraData();
        this.shortcutId = suggestion.getShortcutId();
        SearchSource source = suggestion.getSuggestionSource();
        if (source != null) {
            this.source = source.getName();
            this.sourceVersionCode = String.valueOf(source.getVersionCode());
        }
    }

    public SearchSuggestion getSource() {
        return mSuggestion;
    }

    public String getSuggestionKey() {
        return mSuggestionKey;
    }

    public void setSuggestionKey(String key) {
        this.mSuggestionKey = key;
    }

    /** Rows of the contacts source show a description (the phone number). */
    public boolean isDescriptionEnabled() {
        return "com.android.contacts".equalsIgnoreCase(getAuthority());
    }

    public void close() {
        mSuggestion.close();
    }
}
