/*
 * Passes each suggestion list it receives as an Action1 straight to the frame's showSuggestions;
 * it keeps no state besides the frame.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows each suggestion list that the session publishes.
 */
class SuggestionResultAction implements Action1<List<SuggestionItem>> {
    final SearchFrame searchFrame;

    SuggestionResultAction(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void call(List<SuggestionItem> items) {
        searchFrame.showSuggestions(items);
    }
}
