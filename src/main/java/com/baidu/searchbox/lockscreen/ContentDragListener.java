/*
 * Closes the content page when a drag-to-close finishes. Touch dispatches and offset changes do
 * nothing here, so only onClose ends the page, by finishing the activity it was built with.
 */
package com.baidu.searchbox.lockscreen;

import android.view.MotionEvent;

import com.baidu.searchbox.lockscreen.contentdetail.DragView;

/**
 * Dragging the lock screen's content page down closes it.
 */
public class ContentDragListener implements DragView.DragCloseListener {
    public final LockScreenContentDetail activity;
    public final DragView dragView;

    public ContentDragListener(LockScreenContentDetail activity, DragView dragView) {
        this.activity = activity;
        this.dragView = dragView;
    }

    @Override
    public void dispatchTouch(MotionEvent event) {
    }

    @Override
    public void onOffsetChanged(int offset) {
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
