/*
 * Supplies the pages of the search activity's tab host when the activity is opened from the
 * bookmark entry. The page count follows the host's current tab count. Page 0 is a bookmark list
 * fragment that is created lazily and stored on the activity through its static accessors, so
 * later requests return the same instance.
 */
package com.baidu.searchbox.bookmark.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class BookmarkHistoryPagerAdapter  extends FragmentPagerAdapter {
    public final BookmarkHistorySearchActivity hostActivity;
    public BookmarkHistoryPagerAdapter(BookmarkHistorySearchActivity context, FragmentManager fm) {
        super(fm);
        hostActivity = context;
    }

    @Override
    public int getCount() {
        return BookmarkHistorySearchActivity.getTabHost(hostActivity).getTabCount();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The activity creates this adapter only after adding a single tab, so position 0
                // is the one case handled here.
                if(BookmarkHistorySearchActivity.getSearchFragment(hostActivity) == null) {
                    BookmarkHistorySearchActivity.setSearchFragment(hostActivity, BookmarkListFragment.newInstance());
                }
                fragment = BookmarkHistorySearchActivity.getSearchFragment(hostActivity);
                break;

        }

        return fragment;
    }
}
