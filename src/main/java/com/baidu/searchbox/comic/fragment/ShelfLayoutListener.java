/*
 * Captures the shelf container's height on the first global layout that reports a nonzero height.
 * It then passes that height to both adapters as their empty-state height.
 */
package com.baidu.searchbox.comic.fragment;

import android.view.ViewTreeObserver;

public class ShelfLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ComicShelfFragment mFragment;

    public ShelfLayoutListener(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A stored height above zero means it was already captured, so later layouts return at
        // once. A layout that measures 0 stores 0, and the next layout tries again.
        if (ComicShelfFragment.getShelfHeight(mFragment) > 0) {
            return;
        }

        ComicShelfFragment.setShelfHeight(mFragment, ComicShelfFragment.getShelfContainer(mFragment).getHeight());
        // An adapter that has not been created yet is skipped.
        if (ComicShelfFragment.getFavorAdapter(mFragment) != null) {
            ComicShelfFragment.getFavorAdapter(mFragment).setEmptyHeight(ComicShelfFragment.getShelfHeight(mFragment));
        }

        if (ComicShelfFragment.getHistoryAdapter(mFragment) != null) {
            ComicShelfFragment.getHistoryAdapter(mFragment).setEmptyHeight(ComicShelfFragment.getShelfHeight(mFragment));
        }
    }
}
