/*
 * Runnable that pushes suggestions into the frame's adapter as NORMAL items. An empty query clears
 * the adapter by passing null; otherwise the provider's copy is passed.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.text.TextUtils;

import com.baidu.searchbox.ui.SuggestionsAdapter;

public class SuggestionUpdateTask implements Runnable {
    public final NovelSearchFrame frame;

    public SuggestionUpdateTask(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(frame.getQuery())) {
            frame.suggestionsAdapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.NORMAL, frame.getQuery());
        } else if (frame.suggestionProvider != null) {
            frame.suggestionsAdapter.setSuggestions(frame.suggestionProvider.getSuggestions(), SuggestionsAdapter.SuggestionType.NORMAL, frame.getQuery());
        }
    }
}
