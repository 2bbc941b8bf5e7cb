/*
 * Handles the buttons on the history tab's empty view. The first action switches the shelf back to
 * the favorites list and reports the click. The third asks a ComicHomeActivity host to show its
 * recommend tab and reports the click. The second action does nothing.
 */
package com.baidu.searchbox.comic.fragment;

import android.view.View;

import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.view.ShelfEmptyView;

public class HistoryTabListener implements ShelfEmptyView.EmptyViewListener {
    public final ComicShelfFragment mFragment;

    public HistoryTabListener(ComicShelfFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override

    public void onFirstAction() {
        ComicShelfFragment.setFavorTab(mFragment, true);
        // The history list is scrolled to the top before it is hidden, so it starts at the top
        // when shown again.
        ComicShelfFragment.getHistoryListView(mFragment).scrollToPosition(0);
        ComicShelfFragment.getFavorListView(mFragment).setVisibility(View.VISIBLE);
        ComicShelfFragment.getHistoryListView(mFragment).setVisibility(View.GONE);
        ComicShelfFragment.reportClick(mFragment, "history", "favor");
    }

    @Override
    public void onSecondAction() {
    }

    @Override
    public void onThirdAction() {
        // Without a ComicHomeActivity host, nothing is shown and no click is reported.
        if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
            ((ComicHomeActivity)mFragment.getActivity()).showRecommendTab();
            ComicShelfFragment.reportClick(mFragment, "history", "empty");
        }
    }
}
