/*
 * Handles an in-app notice event by exiting the current player through VPlayerManager.
 * VideoPlayerContext.releasePlayer subscribes an instance on RxBus for NoticeInAppEvent.
 */
package com.baidu.searchbox.video;

import com.baidu.searchbox.push.notification.NoticeInAppEvent;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import rx.functions.Action1;

/**
 * 收到应用内通知事件时通知播放器管理者
 */

public class NoticeInAppHandler implements Action1 {

    public final VideoPlayerContext videoContext;

    public NoticeInAppHandler(VideoPlayerContext videoContext) {
        this.videoContext = videoContext;
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if anything other than a NoticeInAppEvent is
        // delivered.
        onNoticeInAppEvent((NoticeInAppEvent) o);
    }

    public void onNoticeInAppEvent(NoticeInAppEvent event) {
        VPlayerManager.getManager().exitPlayer();
    }

}
