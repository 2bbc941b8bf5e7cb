package com.baidu.searchbox.home.feed.video.minidetail;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag rules for the DragView's child: free vertical movement, then on release it either slides
 * fully off screen or springs back to its original spot.
 */
public class MiniDetailDragCallback extends ViewDragHelper.Callback {
    public final DragView dragView;

    public MiniDetailDragCallback(DragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture depends only on the DragView's flag; the touched child and pointer are not
        // checked.
        return DragView.isDragEnabled(dragView);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return top;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return dragView.getMeasuredWidth();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(child, left, top, dx, dy);

        if (DragView.getCloseListener(dragView) != null) {

            // Reports the offset from the original top, e.g. original top 100 and current top 40
            // gives -60, a drag upward.
            DragView.getCloseListener(dragView).onStateChanged(top - DragView.getOriginalTop(dragView));

        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if ((DragView.getChildView(dragView)) != null) {
            int offsetTop = DragView.getChildView(dragView).getTop() - DragView.getOriginalTop(dragView);
            // An offset exactly equal to the threshold still springs back; only larger distances
            // dismiss.
            if (Math.abs(offsetTop) > DragView.getCloseThreshold(dragView)) {
                // Negative offset means dragged up, so the child slides off the top by its own
                // height.
                if (offsetTop < 0) {
                    DragView.getDragHelper(dragView).smoothSlideViewTo(
                            dragView.getChildAt(0),
                            0,
                            -DragView.getChildView(dragView).getMeasuredHeight()
                    );
                } else {
                    DragView.getDragHelper(dragView).smoothSlideViewTo(
                            dragView.getChildAt(0),
                            0,
                            DragView.getChildView(dragView).getMeasuredHeight()
                    );
                }
            } else {
                DragView.getDragHelper(dragView).smoothSlideViewTo(dragView.getChildAt(0),
                        DragView.getOriginalLeft(dragView), DragView.getOriginalTop(dragView));
            }
            // smoothSlideViewTo only starts the settle; a redraw is needed for it to advance frame
            // by frame.
            dragView.postInvalidate();
        }
    }
}
