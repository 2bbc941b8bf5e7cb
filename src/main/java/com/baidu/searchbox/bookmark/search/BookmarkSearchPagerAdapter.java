/*
 * Supplies the pager pages at positions 0 and 1 of the search activity. It creates each fragment
 * on first request and stores it back on the activity so other code can reach it later.
 */
package com.baidu.searchbox.bookmark.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class BookmarkSearchPagerAdapter extends FragmentPagerAdapter {
    public final BookmarkHistorySearchActivity activity;

    public BookmarkSearchPagerAdapter(BookmarkHistorySearchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the activity's tab count, so pages stay in step with tabs; any
        // position past 1 gets a null fragment.
        return BookmarkHistorySearchActivity.getTabHost(activity).getTabCount();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // A fragment is created only when the activity holds none, so one already stored
                // is reused.
                if (BookmarkHistorySearchActivity.getHistoryFragment(activity) == null) {
                    BookmarkHistorySearchActivity.setHistoryFragment(activity, HistoryListFragment.newInstance());
                }
                fragment = BookmarkHistorySearchActivity.getHistoryFragment(activity);
                break;
            case 1:
                // Position 1 also gets a HistoryListFragment, which SearchResultsDispatcher fills
                // with the non-website results.
                if (BookmarkHistorySearchActivity.getBookmarkFragment(activity) == null) {
                    BookmarkHistorySearchActivity.setBookmarkFragment(activity, HistoryListFragment.newInstance());
                }
                fragment = BookmarkHistorySearchActivity.getBookmarkFragment(activity);
                break;
            default:
                fragment = null;
        }
        return fragment;
    }
}
