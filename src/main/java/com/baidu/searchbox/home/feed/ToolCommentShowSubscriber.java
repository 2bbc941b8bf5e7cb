/*
 * Receives ToolCommentShowEvent items from an Rx stream and calls the activity's
 * toolCommentShowIfNeed for each one; null events are ignored.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.data.ToolCommentShowEvent;

import rx.functions.Action1;

public class ToolCommentShowSubscriber implements Action1<ToolCommentShowEvent> {

    public final FeedDetailActivity activity;

    public ToolCommentShowSubscriber(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(final ToolCommentShowEvent event) {
        if (null != event) {
            activity.toolCommentShowIfNeed();
        }
    }
}
