/*
 * Shows this list or a separate empty view depending on whether the adapter has items, but only
 * while mark is non-zero. setAdapter moves dataObserver from the old adapter to the new one, and
 * both setAdapter and setEmptyView refresh visibility at once.
 */
package com.baidu.searchbox.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {
    private int mark = 0;
    private View emptyView;
    private RecyclerView.AdapterDataObserver dataObserver = new EmptyViewObserver(this);

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With mark 0 the list always shows and the empty view hides, whatever the count. Otherwise an
     * item count of 0 shows the empty view and hides the list.
     */
    final void updateEmptyView() {
        if (emptyView == null || getAdapter() == null) return;
        boolean emptyViewVisible = getAdapter().getItemCount() == 0;
        if (mark != 0) {
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering first keeps the shared observer off the replaced adapter.
        final RecyclerView.Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Runs after super.setAdapter, so getAdapter already returns the new adapter.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setMark(int mark) {
        // No refresh happens here, so a new mark takes effect at the next updateEmptyView call.
        this.mark = mark;
    }
}
