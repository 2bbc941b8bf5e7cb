package com.baidu.searchbox.ui;

import android.view.View;

/**
 * A tap on the voice suggestion bar: its first suggestion becomes the query, the suggestions are
 * cleared and the search starts.
 */
public class SuggestionPopupClickListener implements View.OnClickListener {
    public final SimpleFloatSearchBoxLayout layout;

    public SuggestionPopupClickListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        String[] suggestions = layout.voiceSuggestions;
        if (suggestions != null && suggestions.length > 0) {
            layout.stateInfo.setTypedQuery(suggestions[0]);
        }
        layout.updateVoiceSuggestions((String[]) null);
        layout.restoreSearchState();
        layout.startSearch();
    }
}
