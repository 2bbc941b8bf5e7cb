/*
 * Passes each feed state event to the tool view's handleFeedState, behaving the same as
 * ToolViewFeedDataSubscriber.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.feed.event.ModeHolder;

import rx.functions.Action1;

/**
 * 监听Feed的状态，并交给toolView处理。
 */
public class ToolViewFeedDataAction implements Action1<ModeHolder> {

    public final HomeFeedToolView toolView;

    public ToolViewFeedDataAction(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    /**
     * 处理Feed的返回数据。
     * @param mode Feed数据的接口。
     */
    @Override
    public void call(ModeHolder mode) {
        this.toolView.handleFeedState(mode);
    }
}
