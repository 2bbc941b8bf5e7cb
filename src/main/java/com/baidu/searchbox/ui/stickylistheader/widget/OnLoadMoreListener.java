package com.baidu.searchbox.ui.stickylistheader.widget;

/**
 * Hears a paged list ask for its next page when it is scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
