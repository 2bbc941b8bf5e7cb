/*
 * Handles the buttons on the favorites tab's empty view. The second action switches the shelf to
 * the history list and reports the click. The third asks a ComicHomeActivity host to show its
 * recommend tab and reports the click. The first action does nothing.
 */
package com.baidu.searchbox.comic.fragment;

import android.view.View;

import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.view.ShelfEmptyView;

public class FavorTabListener implements ShelfEmptyView.EmptyViewListener {
    public final ComicShelfFragment mFragment;

    public FavorTabListener(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override

    public void onFirstAction() {
    }

    @Override

    public void onSecondAction() {
        ComicShelfFragment.setFavorTab(mFragment, false);
        // The favorites list is scrolled to the top before it is hidden, so it starts at the top
        // when shown again.
        ComicShelfFragment.getFavorListView(mFragment).scrollToPosition(0);
        ComicShelfFragment.getFavorListView(mFragment).setVisibility(View.GONE);
        ComicShelfFragment.getHistoryListView(mFragment).setVisibility(View.VISIBLE);
        ComicShelfFragment.reportClick(mFragment, "favor", "history");
    }

    @Override

    public void onThirdAction() {
        if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
            ((ComicHomeActivity)mFragment.getActivity()).showRecommendTab();
            ComicShelfFragment.reportClick(mFragment, "favor", "empty");
        }
    }
}
