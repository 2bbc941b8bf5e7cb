package com.baidu.searchbox.comic.reader;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Listener for native gesture
 */
public class NativeGestureListener implements ReaderGestureCallback {

    public final NativeReaderContentView.PageRecyclerView
            .ImageViewHolder parentHolder;
    public final NativeReaderContentView.PageRecyclerView owner;

    public NativeGestureListener(NativeReaderContentView.PageRecyclerView.ImageViewHolder holder,
                                 NativeReaderContentView.PageRecyclerView parentOut) {
        parentHolder = holder;
        owner = parentOut;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scale and double tap only report an interaction and return false.
        if (owner.contentView.contentChangeListener != null) {
            owner.contentView.contentChangeListener.hideReaderBars();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (owner.contentView.contentChangeListener != null) {
            owner.contentView.contentChangeListener.hideReaderBars();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Zoom is read from this holder's scroll view, not from the list. A tap on a zoomed image,
        // or when the view cannot scroll, goes to toggleReaderBars. Always returns true.
        if (owner.contentView.canScroll && !parentHolder.scrollView.zoomController.isZoomed()) {
            owner.handleTap(e);
        } else {
            if (owner.contentView.contentChangeListener != null) {
                owner.contentView.contentChangeListener.toggleReaderBars();
            }
        }
        return true;
    }
}
