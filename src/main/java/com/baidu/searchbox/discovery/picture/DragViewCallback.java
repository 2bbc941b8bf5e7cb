/*
 * Drives vertical drag-to-dismiss for a DragView through ViewDragHelper. A drag is captured only
 * while the DragView reports that it is draggable, and the child then follows the finger
 * vertically. Each position change is passed to the DragView's close listener as an offset from
 * the origin top. On release the child either slides fully off screen in the drag direction or
 * returns to its origin, depending on a close threshold. The child, origin, threshold and helper
 * are all read from the DragView through its static accessors.
 */
package com.baidu.searchbox.discovery.picture;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DragViewCallback extends ViewDragHelper.Callback {
    public static Interceptable $ic;
    public final DragView dragView;

    public DragViewCallback(DragView dragView2) {
        this.dragView = dragView2;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(4837, this, child);
            if (result != null) {
                return result.intValue;
            }
        }
        // The full measured height of the DragView is reported as the vertical drag range, which
        // ViewDragHelper consults when deciding whether a vertical drag may start.
        return this.dragView.getMeasuredHeight();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = child;
            args[1] = top;
            args[2] = dy;
            InterceptResult result = interceptable.invokeCommon(4836, this, args);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returning top unchanged lets the child move freely up or down, even past the DragView's
        // bounds.
        return top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = releasedChild;
            args[1] = xvel;
            args[2] = yvel;
            if (interceptable.invokeCommon(4839, this, args) != null) {
                return;
            }
        }
        if (DragView.getChildView(this.dragView) != null) {
            // tempTop is the signed distance from the origin and is negative when the child is
            // dragged up. For example, an origin of 100 and a child top of 40 give -60; with a
            // threshold of 50 this exceeds it, so the child slides to minus its own height, off
            // the top.
            int tempTop = DragView.getChildView(dragView).getTop() - DragView.getOriginTop(dragView);
            if (Math.abs(tempTop) > DragView.getCloseThreshold(dragView)) {
                if (tempTop < 0) {
                    DragView.getDragHelper(dragView).smoothSlideViewTo(dragView.getChildAt(0), 0, -DragView.getChildView(dragView).getMeasuredHeight());
                } else {
                    DragView.getDragHelper(dragView).smoothSlideViewTo(dragView.getChildAt(0), 0, DragView.getChildView(dragView).getMeasuredHeight());
                }
            } else {
                // Within the threshold, the child settles back to its saved origin left and top.
                DragView.getDragHelper(dragView).smoothSlideViewTo(dragView.getChildAt(0), DragView.getOriginLeft(dragView), DragView.getOriginTop(dragView));
            }
            // smoothSlideViewTo only starts the settle; requesting a redraw lets the slide proceed
            // on the following frames.
            dragView.postInvalidate();
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changedView;
            args[1] = left;
            args[2] = top;
            args[3] = dx;
            args[4] = dy;
            if (interceptable.invokeCommon(4838, this, args) != null) {
                return;
            }
        }
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if (DragView.getCloseListener(dragView) != null) {
            // The listener receives top minus the origin top, so the value is 0 at rest, negative
            // above the origin and positive below it.
            DragView.getCloseListener(dragView).onPositionChanged(top - DragView.getOriginTop(dragView));
        }
    }

    @Override
    public boolean tryCaptureView(View captureChild, int activePointerId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(4840, this, captureChild, activePointerId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Any child can be captured while the DragView is draggable; neither the child nor the
        // pointer id is checked.
        return DragView.isDraggable(dragView);
    }
}
