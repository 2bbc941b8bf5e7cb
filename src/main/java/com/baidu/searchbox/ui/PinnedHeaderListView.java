package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A ListView that draws a header view pinned over its top edge while the list scrolls. */
public class PinnedHeaderListView extends ListView {
    /** The adapter of a list with a pinned header: it says the header's state and fills it. */
    public interface PinnedHeaderAdapter {
        /** 0: no header at this position; 1: header shown; 2: header pushed up by the next section. */
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View mHeaderView;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view pinned at the top; null removes it. */
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (view != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getChildCount() > 0) {
            if (getAdapter() instanceof PinnedHeaderAdapter) {
                PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
                int position = getFirstVisiblePosition();
                if (adapter.getPinnedHeaderState(position) == 0) {
                    return;
                }
                adapter.configurePinnedHeader(mHeaderView, position, 255);
            }
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
