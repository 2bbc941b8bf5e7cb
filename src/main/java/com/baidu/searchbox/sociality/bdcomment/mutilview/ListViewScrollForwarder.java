/*
 * Scroll listener that MultiViewListView installs in the platform slot. It passes each list scroll
 * callback on to the listener the caller set. It also turns every scroll into a position report,
 * and into top and bottom events, for the list's ScrollEventListener.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

import android.widget.AbsListView;

public class ListViewScrollForwarder implements AbsListView.OnScrollListener {
    public final MultiViewListView listView;

    public ListViewScrollForwarder(MultiViewListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The caller's listener is read anew on each callback, so one set later takes effect at
        // once.
        if (MultiViewListView.getScrollListener(listView) != null) {
            MultiViewListView.getScrollListener(listView).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (MultiViewListView.getScrollListener(listView) != null) {
            MultiViewListView.getScrollListener(listView).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Offset, range and extent are reported on every onScroll call, before the edge checks
        // below run.
        if (MultiViewListView.getScrollEventListener(listView) != null) {
            MultiViewListView.getScrollEventListener(listView).onScrollPosition(MultiViewListView.getScrollOffset(listView), MultiViewListView.getScrollRange(listView),
                    MultiViewListView.getScrollExtent(listView));
        }
        // An empty list fires neither edge event. When all content fits in the view, both
        // canScrollVertically checks fail and top and bottom fire in the same call. The velocity
        // passed is 0 when no fling is running.
        if (totalItemCount > 0) {
            if (!listView.canScrollVertically(-1) && MultiViewListView.getScrollEventListener(listView) != null) {
                MultiViewListView.getScrollEventListener(listView).onReachTop((int) listView.getCurrScrollVelocity());
            }

            if (!listView.canScrollVertically(1) && MultiViewListView.getScrollEventListener(listView) != null) {
                MultiViewListView.getScrollEventListener(listView).onReachBottom((int) listView.getCurrScrollVelocity());
            }
        }
    }
}
