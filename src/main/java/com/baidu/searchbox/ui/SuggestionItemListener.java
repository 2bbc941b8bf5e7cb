package com.baidu.searchbox.ui;

import com.baidu.searchbox.database.SuggestionItem;

/**
 * What a screen does with the suggestion rows: a row clicked, a row picked by position, a row
 * pressed and a row's text filled into the search box.
 */
public interface SuggestionItemListener {
    void onSuggestionClick(SuggestionItem item);

    void onSuggestionSelected(SuggestionItem item, int index);

    void onSuggestionPressed(SuggestionItem item);

    void onSuggestionFill(SuggestionItem item);
}
