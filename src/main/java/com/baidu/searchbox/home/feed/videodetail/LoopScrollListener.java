/*
 * Watches the helper's RecyclerView and tracks two states in the shared host. The wrapping flag
 * records whether the first tail item has reached the screen. The loopEnabled flag records whether
 * the list sits at its very top.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.support.v7.widget.RecyclerView;

import com.baidu.titan.runtime.Interceptable;

public class LoopScrollListener extends RecyclerView.OnScrollListener {
    public static Interceptable $ic;
    public final LoopScrollHelper host;

    public LoopScrollListener(LoopScrollHelper host) {
        this.host = host;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = recyclerView;
            args[1] = dx;
            args[2] = dy;
            if (interceptable.invokeCommon(21720, this, args) != null) {
                return;
            }
        }
        // Cleared on every scroll event and set again below only at the top, so it is true only
        // while the list cannot scroll up.
        this.host.loopEnabled = false;
        if (this.host.headAdapter != null && this.host.tailAdapter != null) {
            // Compares the last visible position with the head count. With 10 head items, last
            // visible position 10 gives diff 0, meaning the first tail item is on screen.
            int diff = this.host.layoutManager.findLastVisibleItemPosition() - this.host.headAdapter.getItemCount();
            if (diff >= 0) {
                // The flag makes onPrepare fire once on entering the tail and onScrollIdle fire
                // once on leaving it, not on every scroll event.
                if (!this.host.wrapping) {
                    this.host.wrapping = true;
                    this.host.tailAdapter.onPrepare();
                }
            } else if (this.host.wrapping) {
                this.host.wrapping = false;
                this.host.tailAdapter.onScrollIdle();
            }
            // Unlike the flag-guarded calls, onRecycle fires on each event while the tail shows
            // and the list cannot scroll further down.
            if (diff >= 0 && !recyclerView.canScrollVertically(1)) {
                this.host.tailAdapter.onRecycle();
            }
        }
        // This also holds when the content is shorter than the view. onLoopReset is called on
        // every such event.
        if (!recyclerView.canScrollVertically(-1)) {
            this.host.loopEnabled = true;
            if (this.host.scrollCallbacks != null) {
                this.host.scrollCallbacks.onLoopReset();
            }
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(21719, this, recyclerView, newState) == null) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
}
