/*
 * Receives each result list from the query stage and forwards two filtered lists to whichever of
 * the activity's two fragments exist, each with the activity's current keyword.
 */
package com.baidu.searchbox.bookmark.search;

import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * An Action1 implementation used to dispatch search results from {@link HistoryQueryFunc} to
 * History Fragment and Bookmark Fragment by the templateId field.
 */
public class SearchResultsDispatcher implements Action1<List<VisitHistoryAdapter.HistoryItem>> {
    public final BookmarkHistorySearchActivity activity;


    public SearchResultsDispatcher(BookmarkHistorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<VisitHistoryAdapter.HistoryItem> historyItems) {
        dispatchResults(historyItems);
    }


    public void dispatchResults(List<VisitHistoryAdapter.HistoryItem> items) {
        // A null result leaves both pages showing what they had.
        if (items == null)
            return;

        // Both lists are sized to the full input, since either one may receive every item.
        List<VisitHistoryAdapter.HistoryItem> website = new ArrayList<>(items.size());
        List<VisitHistoryAdapter.HistoryItem> bookmark = new ArrayList<>(items.size());
        for (VisitHistoryAdapter.HistoryItem info : items) {
            // Section header rows are dropped, so only entries are split.
            if (info.section)
                continue;

            // The match is exact: with templateIds website, website and video, two items go to
            // history and one goes to bookmark.
            if (info.model.templateId.equals("website")) {
                website.add(info);
            } else {
                bookmark.add(info);
            }
        }
        // A fragment the pager has not yet created is skipped and only gets a later result.
        if (BookmarkHistorySearchActivity.getHistoryFragment(activity) != null)
            BookmarkHistorySearchActivity.getHistoryFragment(activity).updateResults(website, BookmarkHistorySearchActivity.getKeyWord(activity));
        if (BookmarkHistorySearchActivity.getBookmarkFragment(activity) != null)
            BookmarkHistorySearchActivity.getBookmarkFragment(activity).updateResults(bookmark,
                    BookmarkHistorySearchActivity.getKeyWord(activity));
    }
}
