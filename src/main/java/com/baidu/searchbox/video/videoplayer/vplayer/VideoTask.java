/*
 * Plain holder for one video's identity, source URL, offline file path and playback progress, with
 * every field public and defaulting to empty or zero.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.text.TextUtils;

/**
 * 视频文件对象
 *
 */
public class VideoTask {
    
    /**视频信息*/
    public String sourceId = "";
    /**视频url*/
    public String url = "";
    /**视频标题*/
    public String mTitle = "";
    /**上次播放位置*/
    public int mPosition = 0;
    /**视频长度*/
    public int mDuration = 0;
    /**是否有网络缓存*/
    public boolean cached = false;
    /**离线路径*/
    public String mFilePath = "";
    
    /**
     * 构造VideoTask对象
     */
    public VideoTask() {
    }
    
    /**
     * 返回视频url
     * 如果mFilePath不为空，意味着这是一个离线视频，则返回离线视频文件的位置，供播放器播放，如果不是，则返回普通url
     * @return 视频url
     */
    public String getUrl() {
        // For example, with mFilePath "/sdcard/a.mp4" and url also set, the file path wins; a null
        // or empty mFilePath falls back to url, which may itself be empty.
        if (! TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }
        return url;
    }
    
    /**
     * 显示视频任务详情
     */
    @Override
    public String toString() {
        return "VTask " + mTitle + " " + sourceId + " " + url + " " + mFilePath + " " + mPosition + " " + mDuration;
    }
}
