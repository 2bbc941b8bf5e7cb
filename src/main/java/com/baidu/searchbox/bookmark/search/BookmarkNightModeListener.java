/*
 * Repaints a BookmarkListFragment when night mode changes; it ignores the mode flag and simply
 * reapplies the fragment's page resources.
 */
package com.baidu.searchbox.bookmark.search;

import com.baidu.searchbox.skin.listener.NightModeListener;

public class BookmarkNightModeListener implements NightModeListener {
    public final BookmarkListFragment bookmarkFragment;


    public BookmarkNightModeListener(BookmarkListFragment bookmarkFragment) {
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public void onNightModeChanged(boolean isDayModel) {
        BookmarkListFragment.applyPageResources(bookmarkFragment);
    }
}
