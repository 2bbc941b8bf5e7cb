package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * The feed list's layout manager. A smooth scroll brings the target item to the top and ends
 * within getSmoothScrollDuration, so a caller that waits that long finds the item laid out.
 */
public class FeedLayoutManager extends LinearLayoutManager {

    public FeedLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** The longest time in ms that a smooth scroll of this manager takes. */
    public static int getSmoothScrollDuration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final int maxDuration = getSmoothScrollDuration(recyclerView.getContext());
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            private long mStartTime;

            @Override
            protected void onStart() {
                super.onStart();
                mStartTime = SystemClock.uptimeMillis();
            }

            private int remainingTime() {
                return (int) Math.max(1, maxDuration - (SystemClock.uptimeMillis() - mStartTime));
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.min(super.calculateTimeForScrolling(dx), remainingTime());
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return Math.min(super.calculateTimeForDeceleration(dx), remainingTime());
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
