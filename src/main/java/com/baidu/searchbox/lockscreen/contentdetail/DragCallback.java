/*
 * Drives the drag of DragView's child through ViewDragHelper. A drag starts only when the embedded
 * LightBrowserView is scrolled to its top, and each move reports the offset from the laid-out top
 * to the close listener. On release the child either slides off by its full height or springs back
 * to where it was laid out. The release only starts the slide; DragView.computeScroll advances it
 * frame by frame and decides whether to call onClose.
 */
package com.baidu.searchbox.lockscreen.contentdetail;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.baidu.searchbox.lightbrowser.LightBrowserView;

public class DragCallback extends ViewDragHelper.Callback {

    private final DragView mDragView;

    public DragCallback(DragView dragView) {
        mDragView = dragView;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (mDragView.getChildView() != null) {
            // Offset from the laid-out top. For example, a child laid out at 0 and dropped at 450
            // gives 450, which is past the default threshold of 300, so the child slides down by
            // its measured height.
            final int childTop = mDragView.getChildView().getTop() - mDragView.getChildTop();
            if (Math.abs(childTop) > mDragView.getCloseThreshold()) {
                if (childTop < 0) {
                    mDragView.getDragHelper().smoothSlideViewTo(
                            mDragView.getChildAt(0), 0,
                            -mDragView.getChildView().getMeasuredHeight());
                } else {
                    mDragView.getDragHelper().smoothSlideViewTo(
                            mDragView.getChildAt(0), 0,
                            mDragView.getChildView().getMeasuredHeight());
                }
            } else {
                // Below the threshold the child springs back to the position recorded in
                // DragView.onLayout.
                mDragView.getDragHelper().smoothSlideViewTo(mDragView.getChildAt(0),
                        mDragView.getChildLeft(), mDragView.getChildTop());
            }
            // Causes computeScroll to run, which keeps the settle moving each frame.
            mDragView.postInvalidate();
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if (mDragView.getCloseListener() != null) {
            mDragView.getCloseListener().onOffsetChanged(top - mDragView.getChildTop());
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture needs the tagged LightBrowserView and its current web view at scrollY 0, so a
        // page that is scrolled down keeps the gesture for itself.
        LightBrowserView lightBrowserView = (LightBrowserView) child.findViewWithTag(LightBrowserView.class.getName());
        return lightBrowserView != null
                && lightBrowserView.getLightBrowserWebView().getWebView().getCurrentWebView().getScrollY() == 0;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // Returns the height as the vertical range. Any value above zero lets the helper treat the
        // child as vertically draggable.
        return mDragView.getMeasuredHeight();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Upward drags stop at the parent's top edge; there is no lower bound.
        return top < 0 ? 0 : top;
    }

}
