package com.baidu.searchbox.comic.reader;

import android.support.v7.widget.RecyclerView;

/**
 * Tracks scrolling of the page list and updates its fling state and position.
 */
public class ContentScrollListener extends RecyclerView.OnScrollListener {
    public final NativeReaderContentView.PageRecyclerView owner;

    public ContentScrollListener(NativeReaderContentView.PageRecyclerView o) {
        owner = o;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // A new drag clears any pending fling direction and counts as a user interaction.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            NativeReaderContentView.PageRecyclerView.setFlingState(owner, NativeReaderContentView.FlingState.NONE);
            if (NativeReaderContentView.getContentChangeListener(owner.contentView) != null) {
                NativeReaderContentView.getContentChangeListener(owner.contentView).onContentInteract();
            }
        }
        // Position is refreshed on every state change, not only on idle.
        NativeReaderContentView.PageRecyclerView.setPosition(owner,
                NativeReaderContentView.PageRecyclerView.getCurrentPos(owner));
        // In portrait the fling runs once scrolling settles to idle. In landscape the direction is
        // set in onScrolled instead.
        if (!NativeReaderContentView.isLandscape(owner.contentView) && state == RecyclerView.SCROLL_STATE_IDLE) {
            NativeReaderContentView.PageRecyclerView.doFling(owner);
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only landscape tracks direction here: positive dy gives NEXT, negative PREV, zero NONE.
        // The position is then updated on every scroll step.
        if (NativeReaderContentView.isLandscape(owner.contentView)) {
            if (dy > 0) {
                NativeReaderContentView.PageRecyclerView.setFlingState(owner, NativeReaderContentView.FlingState.NEXT);
            } else if (dy < 0) {
                NativeReaderContentView.PageRecyclerView.setFlingState(owner, NativeReaderContentView.FlingState.PREV);
            } else {
                NativeReaderContentView.PageRecyclerView.setFlingState(owner, NativeReaderContentView.FlingState.NONE);
            }
            NativeReaderContentView.PageRecyclerView.setPosition(owner,
                    NativeReaderContentView.PageRecyclerView.getLayoutManager(owner).eq());
        }
    }
}
