package com.baidu.searchbox.comic.reader;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Listener for content gesture
 */
public class ContentGestureListener implements ReaderGestureCallback {

    public final NativeReaderContentView.PageRecyclerView touchOwner;
    public final NativeReaderContentView contentView;

    public ContentGestureListener(NativeReaderContentView.PageRecyclerView parentHolder,
                                  NativeReaderContentView parent) {
        touchOwner = parentHolder;
        contentView = parent;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scale only reports an interaction to the content listener, which is looked up again for
        // the call. Returns false.
        if (contentView.contentChangeListener != null) {
            contentView.contentChangeListener.hideReaderBars();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double tap likewise only reports an interaction and returns false.
        if (contentView.contentChangeListener != null) {
            contentView.contentChangeListener.hideReaderBars();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap is handled by the list only when the view can scroll and the list is not zoomed.
        // Otherwise it goes to toggleReaderBars. Always returns true.
        if (contentView.canScroll && !touchOwner.isZoomed()) {
            touchOwner.handleTap(e);
        } else {
            if (contentView.contentChangeListener != null) {
                contentView.contentChangeListener.toggleReaderBars();
            }
        }
        return true;
    }
}
