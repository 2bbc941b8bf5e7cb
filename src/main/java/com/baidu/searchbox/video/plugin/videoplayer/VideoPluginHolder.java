/*
 * Keeps one shared VideoModel for the player plugin behind a lazily created single instance, and
 * reads the play URL from that model's video data.
 */
package com.baidu.searchbox.video.plugin.videoplayer;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;

public class VideoPluginHolder {
    public static VideoPluginHolder instance = null;
    public VideoModel videoModel = null;

    public static VideoPluginHolder getInstance() {
        synchronized (VideoPluginHolder.class) {
            if (VideoPluginHolder.instance == null) {
                VideoPluginHolder.instance = new VideoPluginHolder();
            }
        }
        return VideoPluginHolder.instance;
    }
    public VideoModel getVideoModel() {
        return videoModel;
    }
    public String getPlayUrl()
    {
        // Stays the empty string when no model or no video data is set; otherwise whatever the
        // data returns, which may be null.
        String result = "";
        if(videoModel != null && videoModel.getVideoData() != null)
        {
            result = videoModel.getVideoData().getPlayUrl();
        }
        return result;
    }
    public void setVideoModel(VideoModel videoModel)
    {
        this.videoModel = videoModel;
    }
}
