/*
 * Forwards danmaku engine events to a DanmakuView: preparation runs the view's prepared callbacks
 * and then afterPrepared, reaching the end restarts playback from time zero so the danmakus loop,
 * and shown and added events are ignored.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

import com.baidu.searchbox.video.videoplayer.barrage.api.DanmakuEvents;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.Danmaku;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuListener;

public class DanmakuViewListener implements DanmakuEvents.DanmakuEventListener {

    public final DanmakuView danmakuView;

    public DanmakuViewListener(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void prepared() {
        // 准备工作，将在这部分统一执行
        if (!DanmakuView.getPreparedCallbacks(this.danmakuView).isEmpty()) {
            // afterPrepared runs only when at least one callback is registered; with an empty list
            // neither step happens.
            for (int i = 0; i < DanmakuView.getPreparedCallbacks(this.danmakuView).size(); i++) {
                DanmakuView.getPreparedCallbacks(this.danmakuView).get(i).onPrepared();
            }
            danmakuView.afterPrepared();
        }
    }

    @Override
    public void onDanmakuEnd() {
        danmakuView.restartFrom(0L);
    }

    @Override
    public void onDanmakuShown(Danmaku danmaku) {

    }

    @Override
    public void onDanmakuAdded(DanmakuListener danmakuListener) {

    }
}
