/*
 * Decides whether the detail pull-back layout intercepts a touch for a CommentDetailPopup, using a
 * drag offset and a dragging flag stored on the popup. A down event resets dragging and records
 * the raw Y. A move past the touch slop marks a drag, and a downward drag is intercepted only
 * while the comment list cannot scroll further up. While the layout is already pulling back, both
 * down and move are intercepted.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.MotionEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentPullBackTouchListener implements BDCommentDetailPullBackLayout.PullBackListener {
    public static Interceptable $ic;
    public final CommentDetailPopup manager;

    public CommentPullBackTouchListener(CommentDetailPopup manager) {
        this.manager = manager;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46218, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean z = true;
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN. It returns true only when a pull-back is already running;
            // otherwise it stores the start Y and breaks out to return false.
            case 0:
                CommentDetailPopup.setDragging(this.manager, false);
                if (!CommentDetailPopup.getDetailLayout(this.manager).isPullingBack()) {
                    CommentDetailPopup.setDragOffset(this.manager, event.getRawY());
                    break;
                }
                return true;
            case 2:
                if (!CommentDetailPopup.getDetailLayout(this.manager).isPullingBack()) {
                    float y = event.getRawY();
                    float deltaY = y - CommentDetailPopup.getDragOffset(this.manager);
                    // Example with a slop of 8: a down at Y 500 followed by a move to 506 gives a
                    // delta of 6 and no drag. A move to 520 gives 20, which starts dragging.
                    if (!this.manager.isDragging && Math.abs(deltaY) > CommentDetailPopup.getTouchSlop(this.manager)) {
                        CommentDetailPopup.setDragging(this.manager, true);
                    }
                    if (this.manager.isDragging) {
                        // A downward drag is taken only when the list is already scrolled to its top
                        if (deltaY <= 0.0f || CommentDetailPopup.getCommentList(this.manager) == null || CommentDetailPopup.getCommentList(this.manager).canScrollVertically(-1)) {
                            // Here the list keeps the touch and the offset is re-based on the
                            // current Y, so the next delta is measured from this point. While
                            // intercepting, the offset is not moved.
                            CommentDetailPopup.setDragOffset(this.manager, y);
                            break;
                        }
                        z = true;
                    } else {
                        z = false;
                        break;
                    }
                }
                return true;
        }
        z = false;
        return z;
    }
}
