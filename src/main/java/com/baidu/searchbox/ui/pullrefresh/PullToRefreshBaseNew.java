package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh frame whose refresh listener is told, by posted tasks, that a refresh starts
 * (PullToRefreshBaseNewRefreshRunnable), completes (PullToRefreshBaseNewCompleteRunnable) and that
 * the layout is reset (PullToRefreshBaseNewResetRunnable).
 */
public class PullToRefreshBaseNew extends FrameLayout {
    /** Told of each step of a refresh. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBaseNew refreshView);

        void onRefreshComplete(PullToRefreshBaseNew refreshView);

        void onReset(PullToRefreshBaseNew refreshView);
    }

    public OnRefreshListener mRefreshListener;

    public PullToRefreshBaseNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshBaseNew refreshView) {
        return refreshView.mRefreshListener;
    }
}
