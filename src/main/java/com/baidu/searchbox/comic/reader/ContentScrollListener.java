/*
 * Keeps the page list's current position and fling direction in step with scrolling. In landscape
 * the direction comes from each scroll delta. Otherwise handleFling runs once scrolling goes idle,
 * after a drag has reset the direction to NONE.
 */
package com.baidu.searchbox.comic.reader;

import android.support.v7.widget.RecyclerView;

/**
 * Tracks scrolling of the page list and updates its fling state and position.
 */
public class ContentScrollListener extends RecyclerView.OnScrollListener {
    public final NativeReaderContentView.PageRecyclerView owner;
    public final NativeReaderContentView contentView;

    public ContentScrollListener(NativeReaderContentView.PageRecyclerView o, NativeReaderContentView parent) {
        owner = o;
        contentView = parent;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // A user drag clears the direction left by the previous scroll and hides the reader bars.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.flingState = NativeReaderContentView.FlingState.NONE;
            if (contentView.contentChangeListener != null) {
                contentView.contentChangeListener.hideReaderBars();
            }
        }
        // The position is updated on every state change before handleFling is called.
        owner.setCurrentPos(owner.layoutManager.findFirstVisibleItemPosition());
        if (!contentView.computeLandscape() && state == RecyclerView.SCROLL_STATE_IDLE) {
            owner.handleFling();
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (contentView.computeLandscape()) {
            // For example, dy=12 gives NEXT and dy=-5 gives PREV. A zero-dy event resets the
            // direction to NONE.
            if (dy > 0) {
                owner.flingState = NativeReaderContentView.FlingState.NEXT;
            } else if (dy < 0) {
                owner.flingState = NativeReaderContentView.FlingState.PREV;
            } else {
                owner.flingState = NativeReaderContentView.FlingState.NONE;
            }
            owner.setCurrentPos(owner.layoutManager.findFirstVisibleItemPosition());
        }
    }
}
