package com.baidu.searchbox.search.appsearch;

import android.content.Context;

import com.baidu.searchbox.database.SuggestionItem;

/**
 * The "more" entry that stands for the rows of a source left out of the list: type 0 when the list
 * is full, type 1 when the source has more rows than its share. It starts at the source's current
 * row.
 */
public class SearchGroupItem extends SuggestionItem {
    public final Context mContext;
    public final SearchSuggestion mSuggestion;
    public final int mStartPosition;
    public int mGroupType;

    public SearchGroupItem(Context context, SearchSuggestion suggestion) {
        this.mContext = context;
        this.mSuggestion = suggestion;
        this.mStartPosition = suggestion.getPosition();
        SearchSource source = suggestion.getSuggestionSource();
        if (source != null) {
            this.title = String.valueOf(source.getLabel());
            this.source = source.getName();
        }
    }

    public void setGroupType(int groupType) {
        this.mGroupType = groupType;
    }
}
