/*
 * Holds the addresses, title, progress, length and origin tag of one video. Players read it
 * through BaseVideoPlayer.playInfo, and DefaultVideoPlayer uses its local URI as the data source.
 * The fields are public and mutable, so getters and direct field access always see the same
 * values.
 */
package com.baidu.searchbox.video.player;

public class VideoPlayInfo {
    public String pageUri;
    public String videoWebUri;
    public String videoLocalUri;
    public String mTitle;
    public String videoProgress;
    public String videoLength;
    /**
     * Passed through unchanged. No logic in these classes branches on it.
     */
    public String videoFrom;//来自哪个模块的标识

    public VideoPlayInfo(String pageUri, String videoWebUri, String videoLocalUri, String title, String videoProgress, String videoLength, String videoFrom) {
        this.pageUri = pageUri;
        this.videoWebUri = videoWebUri;
        this.videoLocalUri = videoLocalUri;
        mTitle = title;
        this.videoProgress = videoProgress;
        this.videoLength = videoLength;
        this.videoFrom = videoFrom;
    }

    public VideoPlayInfo(String pageUri, String videoWebUri, String title, String videoFrom) {
        // Online-only form: the local URI is null and progress and length are "0". As a result,
        // DefaultVideoPlayer.setDataSource sends no model for such an object.
        this(pageUri, videoWebUri, null, title, "0", "0", videoFrom);
    }

    public String getPageUri() {
        return pageUri;
    }

    public String getVideoWebUri() {
        return videoWebUri;
    }

    public String getVideoLocalUri() {
        return videoLocalUri;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoFrom(){
        return videoFrom;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from some of the field names. Null fields
        // print as "null".
        return "VideoPlayInfo{" +
                "mPageUri='" + pageUri + '\'' +
                ", mVideoWebUri='" + videoWebUri + '\'' +
                ", mVideoLocalUri='" + videoLocalUri + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mVideoProgress='" + videoProgress + '\'' +
                ", mVideoLength='" + videoLength + '\'' +
                ", mVideoFrom='" + videoFrom + '\'' +
                '}';
    }
}
