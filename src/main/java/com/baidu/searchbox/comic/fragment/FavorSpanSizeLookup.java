/*
 * Sizes the cells of the favorites grid. It reads the span count from the fragment's layout
 * manager on each call, so a change to that count is picked up.
 */
package com.baidu.searchbox.comic.fragment;

import android.support.v7.widget.GridLayoutManager;

public class FavorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ComicShelfFragment mFragment;

    public FavorSpanSizeLookup(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    // The header at position 0 spans the full row.
    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, position 0 returns 3 and position 5 returns 1.
        return position == 0 ? ComicShelfFragment.getLayoutManager(mFragment).getSpanCount() : 1;
    }
}
