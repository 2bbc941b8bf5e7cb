/*
 * Forwards list scroll events to an optional listener kept by the list view, and on each scroll
 * checks whether the last row is in view so it can ask the list view to load more.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.widget.AbsListView;

import com.baidu.titan.runtime.Interceptable;

// Event dispatcher.
public class CommentListScrollListener implements AbsListView.OnScrollListener{
    public static Interceptable $ic;
    public final CommentListView listView;
    public CommentListScrollListener(CommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(46794, this, absListView, i) != null) {
            return;
        }
        // A null result means no outside listener is registered, so forwarding is skipped; the
        // getter is called again for the actual call.
        if (CommentListView.getScrollListener(listView) != null) {
            CommentListView.getScrollListener(listView).onScrollStateChanged(absListView, i);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46793, this,
                new Object[]{absListView, firstVisibleItem, visibleItemCount, totalItemCount, null}) != null) {
            return;
        }
        if (CommentListView.getScrollListener(listView) != null) {
            CommentListView.getScrollListener(listView).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Loading starts only when no load is running, more data exists, the last row is in view
        // and at least a full page is present: with pageSize 20, first 15 plus 5 visible equals 20
        // total and triggers it, while a list of 8 rows never does.
        if (!listView.isLoading && listView.hasMore && firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount >= listView.pageSize) {
            listView.onPullDownRefresh();
        }
    }
}
