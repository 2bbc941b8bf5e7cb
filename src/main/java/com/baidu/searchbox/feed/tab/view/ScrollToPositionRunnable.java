/*
 * Scrolls the page so the given adapter position sits at the top edge with zero offset, acting
 * only when the page's layout manager is a LinearLayoutManager.
 */
package com.baidu.searchbox.feed.tab.view;

import android.support.v7.widget.LinearLayoutManager;

public class ScrollToPositionRunnable implements Runnable{

    public final ScrollToItemRunnable task;
    public final int position;

    public ScrollToPositionRunnable(ScrollToItemRunnable task, int position) {

        this.task = task;
        this.position = position;
    }

    @Override
    public void run() {
        if (task.pageView.layoutManager != null && task.pageView.layoutManager instanceof LinearLayoutManager){
            ((LinearLayoutManager) task.pageView.layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }
}
