/*
 * Lets the DragView's content be dragged vertically, but only while dragging is enabled. Each move
 * reports its offset from the original top to the close listener. On release the content slides
 * fully off in the drag direction if it passed the close threshold, and otherwise back to its
 * original position.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

public class MiniDetailDragCallback extends ViewDragHelper.Callback {
    public final DragView dragView;

    public MiniDetailDragCallback(DragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return dragView.mDragEnabled;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Top is returned unchanged, so the view can be dragged past either edge.
        return top;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return dragView.getMeasuredHeight();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(child, left, top, dx, dy);

        if (dragView.mCloseListener != null) {

            // The offset is negative when the view is dragged up.
            dragView.mCloseListener.onStateChanged(top - dragView.mOriginalTop);

        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if ((dragView.mChildView) != null) {
            int offsetTop = dragView.mChildView.getTop() - dragView.mOriginalTop;
            // Example: threshold 200, with the top moved from 100 to 350, gives an offset of 250,
            // so the view slides down by its height. An offset of 150 snaps it back instead.
            if (Math.abs(offsetTop) > dragView.mCloseThreshold) {
                if (offsetTop < 0) {
                    dragView.mDragHelper.smoothSlideViewTo(
                            dragView.getChildAt(0),
                            0,
                            -dragView.mChildView.getMeasuredHeight()
                    );
                } else {
                    dragView.mDragHelper.smoothSlideViewTo(
                            dragView.getChildAt(0),
                            0,
                            dragView.mChildView.getMeasuredHeight()
                    );
                }
            } else {
                dragView.mDragHelper.smoothSlideViewTo(dragView.getChildAt(0),
                        dragView.mOriginalLeft, dragView.mOriginalTop);
            }
            dragView.postInvalidate();
        }
    }
}
