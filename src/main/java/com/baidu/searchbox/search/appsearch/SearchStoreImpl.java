/*
 * Builds the suggestion list for app search from several per-source suggestion cursors.
 * loadSuggestions keeps only open sources that have rows and copies rows from each into a
 * SuggestionList up to a limit. It fills in missing contact descriptions with phone numbers. When
 * a source has rows left over, the last entry is swapped for a group item. A static interceptor,
 * when set, can supply the whole result instead.
 */
package com.baidu.searchbox.search.appsearch;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchStoreImpl implements SearchStore {
    public static Interceptable $ic;
    public final AppSearchManager instance;
    public final Context mContext;

    public SearchStoreImpl(Context context, AppSearchManager instance) {
        this.mContext = context;
        this.instance = instance;
    }

    @Override
    public SuggestionList loadSuggestions(SearchCursor cursor, CopyOnWriteArrayList<SearchSuggestion> suggestionsList, int totalsize) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null intercept result is returned as is, and the normal path below does not
            // run.
            InterceptResult result = interceptable.invokeLLI(42656, this, cursor, suggestionsList, totalsize);
            if (result != null) {
                return (SuggestionList) result.objValue;
            }
        }
        List<SearchSuggestion> mSearchSuggestions = new LinkedList<>();
        for (SearchSuggestion item : suggestionsList) {
            // Empty or closed sources are dropped, and each kept one is rewound to its first row.
            if (item.getCount() > 0 && !item.isClosed()) {
                item.moveToPosition(0);
                mSearchSuggestions.add(item);
            }
        }
        SuggestionList suggestionList = new SuggestionList();
        int globalCount = 0;
        if (totalsize > 0 && !mSearchSuggestions.isEmpty()) {
            // In mode 0 this limit caps the total across all sources; in other modes it caps each
            // source on its own through count.
            int maxcount = AppSearchManager.getSuggestLimit();
            int rowCountTotal = 0;
            for (int i = 0; i < mSearchSuggestions.size(); i++) {
                // The sum of rows across kept sources, used later to tell whether the mode-0 limit
                // cut anything off.
                rowCountTotal += mSearchSuggestions.get(i).getCount();
                mSearchSuggestions.get(i).moveToPosition(0);
            }
            for (int i = 0; i < mSearchSuggestions.size(); i++) {
                SearchSuggestion suggestion = mSearchSuggestions.get(i);
                int count = 0;
                int prevPosition = 0;
                do {
                    SearchResultCloseable itemResult = new SearchResultCloseable(suggestion);
                    itemResult.setSuggestionKey(suggestion.getSuggestionKey());
                    if (itemResult.getTitle() != null) {
                        // Contact results without a description get the contact's phone number
                        if (itemResult.isDescriptionEnabled() && itemResult.getDescription() == null && itemResult.getAuthority() != null && itemResult.getAuthority().compareToIgnoreCase("com.android.contacts") == 0) {
                            String suggestionUrl = itemResult.getIntentData();
                            if (suggestionUrl != null) {
                                itemResult.setDescription(Utility.getPhoneNumber(this.mContext, Uri.parse(suggestionUrl)));
                            }
                        }
                        // Only entries the list accepts count toward either limit. Rows with no
                        // title are skipped without counting.
                        if (suggestionList.add(itemResult)) {
                            count++;
                            globalCount++;
                        }
                        // Example: limit 5, mode 0, sources of 3 and 4 rows. The first source adds
                        // 3 rows, and the second stops after its second row with globalCount at 5.
                        if (AppSearchManager.getMode() == 0 && globalCount == maxcount) {
                            break;
                        }
                        prevPosition = suggestion.getPosition();
                    }
                } while (count < maxcount && suggestion.moveToNext());
                // When more rows remain, the last entry is replaced by a group item starting at its position
                if (AppSearchManager.getMode() != 0 || globalCount != maxcount) {
                    // This moveToNext both tests for more rows and advances the cursor, so the
                    // cursor is moved back before the group item reads it. Example: limit 5, mode
                    // 1, 8 rows. The do loop stops at count 5 without advancing, this call
                    // succeeds, and the list gets 4 results plus a type-1 group.
                    if (suggestion.moveToNext()) {
                        suggestionList.remove(suggestionList.getSize() - 1);
                        suggestion.moveToPosition(prevPosition);
                        SearchGroupItem groupItem = new SearchGroupItem(this.mContext, suggestion);
                        groupItem.setGroupType(1);
                        suggestionList.add(groupItem);
                    }
                } else {
                    // In the mode-0 example, 5 is below the 7 total rows, so the last entry
                    // becomes a type-0 group and later sources are never read.
                    if (globalCount < rowCountTotal) {
                        suggestionList.remove(suggestionList.getSize() - 1);
                        suggestion.moveToPosition(prevPosition);
                        SearchGroupItem groupItem = new SearchGroupItem(this.mContext, suggestion);
                        groupItem.setGroupType(0);
                        suggestionList.add(groupItem);
                    }
                    return suggestionList;
                }
            }
        }
        // The list is empty here when totalsize is not positive or no source had rows.
        return suggestionList;
    }
}
