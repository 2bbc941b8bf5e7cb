/*
 * Grid layout for the chapter panel whose animated scrolls use ChapterSmoothScroller in place of
 * the stock scroller.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class ChapterLayoutManager extends GridLayoutManager {

    public final ChapterPanel owner;

    public ChapterLayoutManager(ChapterPanel owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller keeps a reference to this manager and reaches the panel's layout manager
        // through it to get the scroll direction.
        LinearSmoothScroller smoothScroller = new ChapterSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
