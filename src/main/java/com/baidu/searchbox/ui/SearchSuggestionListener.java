/*
 * Callback a suggestion view implements to receive the current query, its shown or hidden state,
 * and the history, suggestion and unsupported item lists to display.
 */
package com.baidu.searchbox.ui;

import android.content.Context;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

public interface SearchSuggestionListener {
    void setQuery(String query);
    void setVisibleState(boolean shown);
    void showSuggestions(Context context, List<SuggestionItem> itemHistory, List<SuggestionItem> itemSuggest, List<SuggestionItem> unsupportedSuggest);
}
