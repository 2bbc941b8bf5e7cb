package com.baidu.searchbox.feed.template;

import android.content.Context;

/**
 * The VIDEO template: a feed card that plays its video in place. It renders and plays like the
 * tab video card and holds the play states that the video cards share.
 */
public class FeedVideoPlayView extends FeedTabVideoView {

    /** Play state of an inline feed video card. */
    public enum FeedVideoState {
        Prepare,
        Loading,
        Playing,
        Pause,
        Error
    }

    public FeedVideoPlayView(Context context) {
        super(context);
    }
}
