/*
 * RecyclerView for the lock-screen video feed, laid out by a vertical LinearLayoutManager. Every
 * scroll step adds dy to scrollY. When a VideoEventListener is set and children exist, it reports
 * the step, then either a visible header or the scroll direction, and then whether the content's
 * end is near. Reaching the idle state is reported as well. Touch down and up go to a
 * TouchListener before normal dispatch, and setAdapter keeps the LockScreenAdapter so header and
 * footer counts can be read while scrolling.
 */
package com.baidu.searchbox.lockscreen.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockScreenRecyclview extends RecyclerView {
    public LockScreenAdapter videoAdapter;
    /**
     * The field is static, so it holds the manager of the most recently constructed or attached
     * instance, and is cleared when that instance detaches from its window.
     */
    public static LinearLayoutManager layoutManager;
    public VideoEventListener videoListener;
    public TouchListener touchListener;
    /**
     * Running sum of every dy since construction; it is never reset, even when the adapter
     * changes.
     */
    public int scrollY;

    public interface VideoEventListener {
        void onScrollDown();

        void onScrollIdle();

        void onScrollUp();

        void onScrolled(int dx, int dy, int totalScrollY);

        void onNearEnd();

        void onItemVisible();
    }

    public interface TouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    public LockScreenRecyclview(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(getContext());
        // 1 is vertical orientation.
        layoutManager.setOrientation(1);
        setLayoutManager(layoutManager);
        setOnScrollListener(new ScrollListener());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared field only when it still belongs to this instance, so another live
        // instance keeps its reference.
        if (layoutManager == getLayoutManager()) {
            layoutManager = null;
        }
    }

    /**
     * Overload taking a LockScreenAdapter; onScrolled reads its headerViews and footerViews
     * through this field, so the adapter must be set through this method.
     */
    public void setAdapter(LockScreenAdapter adapter) {
        this.videoAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setVideoEventListener(VideoEventListener listener) {
        this.videoListener = listener;
    }

    public void setOntouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        public ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LockScreenRecyclview.this.scrollY = LockScreenRecyclview.this.scrollY + dy;
            if (LockScreenRecyclview.this.getChildCount() > 0) {
                int startIndex = LockScreenRecyclview.this.getChildLayoutPosition(LockScreenRecyclview.this.getChildAt(0));
                int endIndex = LockScreenRecyclview.this.getChildLayoutPosition(LockScreenRecyclview.this.getChildAt(LockScreenRecyclview.this.getChildCount() - 1));
                if (LockScreenRecyclview.this.videoListener != null) {
                    LockScreenRecyclview.this.videoListener.onScrolled(dx, dy, LockScreenRecyclview.this.scrollY);
                    // A header among the visible children takes precedence over direction;
                    // otherwise moves of one pixel or less either way report no direction.
                    if (startIndex < LockScreenRecyclview.this.videoAdapter.headerViews.size()) {
                        LockScreenRecyclview.this.videoListener.onItemVisible();
                    } else if (dy < -1) {
                        LockScreenRecyclview.this.videoListener.onScrollUp();
                    } else if (dy > 1) {
                        LockScreenRecyclview.this.videoListener.onScrollDown();
                    }
                    // Fires on every step while within two positions of the first footer: with 20
                    // items and 1 footer, an endIndex of 17 or more triggers onNearEnd.
                    if (endIndex >= (LockScreenRecyclview.this.videoAdapter.getItemCount() - LockScreenRecyclview.this.videoAdapter.footerViews.size()) - 2) {
                        LockScreenRecyclview.this.videoListener.onNearEnd();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is the idle state; this call expects a VideoEventListener to be set.
            if (newState == 0) {
                LockScreenRecyclview.this.videoListener.onScrollIdle();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up are reported whether or not a child then handles the event; cancel is not
        // reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.touchListener != null) {
            this.touchListener.onTouchDown();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && this.touchListener != null) {
            this.touchListener.onTouchUp();
        }
        return super.dispatchTouchEvent(event);
    }
}
