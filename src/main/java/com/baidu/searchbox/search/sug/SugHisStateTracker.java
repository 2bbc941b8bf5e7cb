/*
 * Keeps sticky flags about the suggestion lists seen during a search session. Each update method
 * only moves a flag from false to true. Once a list with items, thumbnails, secondary entries or a
 * special-style item has been seen, later empty lists do not clear that flag. Clearing needs
 * direct field writes or a new tracker.
 */
package com.baidu.searchbox.search.sug;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.SearchSuggestPresenter;
import com.baidu.searchbox.util.SearchWidgetUtils;

import java.util.List;

/**
 * State tracking record flags for suggestion items.
 */
public class SugHisStateTracker {
    public boolean hasItems = false;
    public boolean hasItemsInFirstList = false;

    /**
     * 特殊样式的item
     */
    public boolean hasSpecialItem = false; // 有特殊样式
    public boolean hasSecondaryItems = false; // 有二应sug
    public boolean hasImageOnlyItem = false;
    public boolean hasImageAndTextItem = false;

    /**
     * if has any extra items
     */
    public boolean hasExtraItem = false; // 有额外sug

    /** Whether the frequent-visit list was already reported for this search session. */
    public boolean hasReportedFrequent = false;

    /**
     * Sets hasItems once any list passed in is non-empty; an empty list leaves it as it was.
     */
    public void updateHasItems(List<SuggestionItem> items) {
        if (!hasItems) {
            hasItems = !SearchWidgetUtils.isListEmpty(items);
        }
    }

    public void updateItemFlags(List<SuggestionItem> itemsList1, List<SuggestionItem> secondaryItems) {
        if (!hasItemsInFirstList) {
            hasItemsInFirstList = !SearchWidgetUtils.isListEmpty(itemsList1);
        }
        // Both thumbnail checks scan only the first list; the secondary list counts only toward
        // hasSecondaryItems.
        if (!hasImageOnlyItem) {
            hasImageOnlyItem = SugHistoryHelper.hasThumbOnly(itemsList1);
        }
        if (!hasImageAndTextItem) {
            hasImageAndTextItem = SugHistoryHelper.hasThumbAndTitle(itemsList1);
        }
        if (!hasSecondaryItems) {
            hasSecondaryItems = !SearchWidgetUtils.isListEmpty(secondaryItems);
        }
    }

    /**
     * Scans the presenter's current results only while hasSpecialItem is false, and stops at the
     * first special-style item. A null presenter or null results leave the flag unchanged.
     */
    public void checkSpecialItem(SearchSuggestPresenter searchPresenter) {
        if (!hasSpecialItem) {
            if (searchPresenter != null) {
                List<SuggestionItem> suggestionItems = searchPresenter.getResults();
                if (suggestionItems != null) {
                    for(SuggestionItem item : suggestionItems) {
                        if (item.isSpecialStyle()) {
                            hasSpecialItem = true;
                            return;
                        }
                    }
                }
            }
        }
    }
}
