package com.baidu.searchbox.liveshow.presenter;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;

/**
 * Screen contract for a live room: video binding, loading and content states, playback and mute
 * control, fullscreen and control visibility, and closing the room.
 */
public interface LiveView {
    //视频播放相关
    void bindVideo(LiveVideoView.VideoSource source, LiveRoom.VideoItem videoItem);

    void toggleFullscreen();

    void shareRoom();

    void selectDefaultTab();

    boolean areControlsVisible();

    void pausePlayback();

    void showUserCard(String uid, String name);

    void showListItem(int index, LiveMessage message);

    //关闭直播间
    void finish();

    /**
     * True marks that the room requires the user to log in.
     */
    void setLoginRequired(boolean status);

    void setMuted(boolean mute);

    void setFullscreen(boolean fullscrsen);

    void setControlsVisible(boolean visible);

    void setPlaybackIndex(int index);

    void setSelectedPlaybackIndex(int index);

    void applyMute(boolean muted, boolean fromController);
}
