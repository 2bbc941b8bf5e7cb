/*
 * Scroll listener that hides the soft keyboard for the frame's search input whenever the list's
 * scroll state changes; position updates in onScroll are ignored.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.widget.AbsListView;

import com.baidu.searchbox.util.Utility;

public class ScrollKeyboardHider implements AbsListView.OnScrollListener {
    public final NovelSearchFrame frame;

    public ScrollKeyboardHider(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Utility.hideInputMethod(frame.getContext(), frame.searchInput);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
