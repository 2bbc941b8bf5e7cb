/*
 * Runnable posted after a smooth scroll to play the video at a saved adapter position. It reads
 * the owner's layout manager when it runs, so it sees the rows after the scroll.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.titan.runtime.Interceptable;

public class PlayVideoAfterScrollTask implements Runnable {
    public static Interceptable $ic;
    public final FeedTabChannelView owner;
    public final int position;

    public PlayVideoAfterScrollTask(FeedTabChannelView feedTabChannelView, int i) {
        this.owner = feedTabChannelView;
        this.position = i;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12276, this) == null) {
            // If the row is still not a video view, playVideoAt returns false and nothing more
            // happens.
            FeedTabChannelView.playVideoAt(this.owner, this.owner.layoutManager, this.position);
        }
    }
}
