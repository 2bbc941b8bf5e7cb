/*
 * RxJava action that forwards each ModeHolder to HomeFeedToolView.handleFeedState, like
 * ToolViewFeedDataAction.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.feed.event.ModeHolder;

import rx.functions.Action1;

public class ToolViewFeedDataSubscriber implements Action1<ModeHolder> {

    public final HomeFeedToolView toolView;

    public ToolViewFeedDataSubscriber(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public void call(ModeHolder modeHolder) {
        this.toolView.handleFeedState(modeHolder);
    }
}
