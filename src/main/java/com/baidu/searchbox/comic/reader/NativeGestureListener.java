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
        if (NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView) != null) {
            NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView).onContentInteract();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView) != null) {
            NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView).onContentInteract();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Zoom is read from this holder's scroll view, not from the list. A tap on a zoomed image,
        // or when the view cannot scroll, goes to onContentTap. Always returns true.
        if (NativeReaderContentView.isCanScroll(parentHolder.owner.contentView) && !parentHolder.scrollView.isZoomed()) {
            NativeReaderContentView.PageRecyclerView.handleTouch(parentHolder.owner, e);
        } else {
            if (NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView) != null) {
                NativeReaderContentView.getContentChangeListener(parentHolder.owner.contentView).onContentTap();
            }
        }
        return true;
    }
}
