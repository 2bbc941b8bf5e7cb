/*
 * Scroll listener for the list inside a VideoDetailNaLinkageContainer. After each scroll it
 * records whether the list has reached its top. When the list first reaches the top while the
 * header is neither expanded nor animating, it animates the header open to its expanded height.
 */
package com.baidu.searchbox.home.feed.widget;

import android.support.v7.widget.RecyclerView;

import com.baidu.titan.runtime.Interceptable;

public class VideoDetailScrollListener extends RecyclerView.OnScrollListener {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final VideoDetailNaLinkageContainer container;

    public VideoDetailScrollListener(VideoDetailNaLinkageContainer container) {
        this.container = container;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // recyclerView, dx and dy are placed in the argument array for invokeCommon. A
            // non-null result skips the listener body.
            Object[] args = new Object[4];
            args[0] = recyclerView;
            args[1] = dx;
            args[2] = dy;
            if (interceptable.invokeCommon(22178, this, args) != null) {
                return;
            }
        }
        // Nothing happens until linkage is enabled and both the collapsed and expanded heights are
        // non-zero, which is the case only once they are known.
        if (VideoDetailNaLinkageContainer.isLinkageEnabled(this.container) && VideoDetailNaLinkageContainer.getCollapsedHeight(this.container) != 0 && VideoDetailNaLinkageContainer.getExpandedHeight(this.container) != 0) {
            // canScrollVertically(-1) returns true while the list can still move toward its start,
            // meaning it is not at the top.
            if (recyclerView.canScrollVertically(-1)) {
                VideoDetailNaLinkageContainer.setListReachedTop(this.container, false);
            } else if (!VideoDetailNaLinkageContainer.isAnimating(this.container) && !VideoDetailNaLinkageContainer.isExpanded(this.container)) {
                VideoDetailNaLinkageContainer.cancelAnimation(this.container);
                VideoDetailNaLinkageContainer.animateHeaderHeight(this.container, VideoDetailNaLinkageContainer.getHeaderView(this.container).getHeight(), VideoDetailNaLinkageContainer.getExpandedHeight(this.container));
                VideoDetailNaLinkageContainer.setListReachedTop(this.container, true);
            } else {
                // At the top, but already expanded or mid-animation, only the flag is set, so a
                // running animation is not restarted.
                VideoDetailNaLinkageContainer.setListReachedTop(this.container, true);
            }
        }
    }
}
