/*
 * Scroll listener that pauses a SwipeDismissTouchListener while the user drags the RecyclerView
 * and resumes it for every other scroll state. This keeps touches made during a list drag from
 * being treated as swipes.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.support.v7.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final SwipeDismissTouchListener owner;

    public ScrollStateListener(SwipeDismissTouchListener container) {
        owner = container;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // state 1 is dragging; swiping is paused while the list is dragged
        owner.setEnabled(newState != 1);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

}
