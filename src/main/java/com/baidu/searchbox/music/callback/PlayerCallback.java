/*
 * Lets the native player push song info, play state, progress, duration, download progress and
 * play mode to its UI, and report a failed invocation.
 */
package com.baidu.searchbox.music.callback;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.model.Song;

/**
 * 统一音乐播放器回调借口
 */
public interface PlayerCallback {
    /**
     * 显示播放信息
     */
    public void showSong(Song song);

    /**
     * 播放状态监听
     */
    public void onPlayStateChanged(MusicPlayState playState);

    /**
     * 播放进度监听
     */
    public void onProgressUpdate(int percent, int playTime);

    /**
     * 初始化播放器播放进度条最大值
     */
    public void setSongDuration(int duration);

    /**
     * 下载进度通知
     */
    public void onDownloadProgress(int percent);

    public void setPlayModeValue(int mode);

    /**
     * Reports that invoking the player failed, without giving a cause.
     */
    public void notifyInvokeFailed();
}
