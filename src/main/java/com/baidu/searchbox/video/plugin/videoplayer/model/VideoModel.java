package com.baidu.searchbox.video.plugin.videoplayer.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The video a player holds: its episodes (the first is the one playing), its clarity sources,
 * the play settings, the ads and tips shown with it and the raw JSON it came from.
 */
public class VideoModel {
    /** Request headers sent with the proxy. */
    public String proxyHeader;

    private String mTitle;
    private String mVid;
    private String mFeedId;
    private String mFormat;
    private String mCoverUrl;
    private String mDirectUrl;
    private String mProxy;
    private String mExtLog;
    private String mJsonString;
    private String mScheme;
    private String mPlayerId;
    private String mRecommendInfo = "[]";
    private String mDanmaku;
    private String mAlbumId;
    private String mEpisodeId;
    private boolean mQuickShare;
    private boolean mLongVideo;
    private float mTitleTextSize;
    private List<VideoData> mVideoList = new ArrayList<>();
    private VideoSourceList mSourceList;
    private VideoPopupInfo mAdInfo;
    private VideoTipInfo mTipInfo;
    private final Settings mSettings = new Settings();

    /** What the player shows around the video. */
    public static class Settings {
        public boolean showTitle = true;
        public boolean share = true;
        public boolean showControls = true;
        /** -1 means no barrage. */
        public int barrageState = -1;

        public boolean isShowTitle() {
            return showTitle;
        }

        public boolean hasShare() {
            return share;
        }

        public boolean shouldShowControls() {
            return showControls;
        }

        public int getBarrageState() {
            return barrageState;
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVideoList(List<VideoData> videoList) {
        mVideoList = videoList != null ? videoList : new ArrayList<VideoData>();
    }

    /** The episode that plays, or null when the model holds none. */
    public VideoData getVideoData() {
        return mVideoList.isEmpty() ? null : mVideoList.get(0);
    }

    /** The playing episode's number, counted from 1. */
    public int getCurrentNum() {
        return mVideoList.isEmpty() ? 0 : 1;
    }

    public int getTotalNum() {
        return mVideoList.size();
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public String getEpisodeId() {
        return mEpisodeId;
    }

    public VideoSourceList getSourceList() {
        return mSourceList;
    }

    public void setSourceList(VideoSourceList sourceList) {
        mSourceList = sourceList;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public VideoPopupInfo getAdInfo() {
        return mAdInfo;
    }

    /** The ad shown when the video ends; empty JSON clears it. */
    public void setSuffixAdInfo(String json) {
        mAdInfo = VideoPopupInfo.parse(json);
    }

    public VideoTipInfo getTipInfo() {
        return mTipInfo;
    }

    public void setDanmaku(String json) {
        mDanmaku = json;
    }

    public String getVid() {
        return mVid;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public String getFormat() {
        return mFormat;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getDirectUrl() {
        return mDirectUrl;
    }

    public String getProxy() {
        return mProxy;
    }

    public String getExtLog() {
        return mExtLog;
    }

    public String getJsonString() {
        return mJsonString;
    }

    public void setJsonString(String jsonString) {
        mJsonString = jsonString;
    }

    public String getScheme() {
        return mScheme;
    }

    public boolean hasScheme() {
        return !TextUtils.isEmpty(mScheme);
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(String playerId) {
        mPlayerId = playerId;
    }

    public String getRecommendInfo() {
        return mRecommendInfo;
    }

    public boolean isQuickShare() {
        return mQuickShare;
    }

    /** The scheme that opens the long version of this video; an empty one means there is none. */
    public void setLongVideo(String scheme) {
        mScheme = scheme;
        mLongVideo = !TextUtils.isEmpty(scheme);
    }

    public boolean hasLongVideo() {
        return mLongVideo;
    }

    public float getTitleTextSize() {
        return mTitleTextSize;
    }
}
