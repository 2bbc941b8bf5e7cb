package com.baidu.searchbox.video.history;

import android.text.TextUtils;

import com.baidu.searchbox.util.Utility;

/**
 * 视频播放记录的数据结构
 */
public class VideoPlayHistoryItem {
    /**
     * 视频标题 
     */
    public String mTitle;
    /**
     * 视频URL 
     */
    public String mUrl;
    /**
     * 播放进度 
     */
    public String playProgress;
    
    /**
     * 开始播放时间 
     */
    public long startPlayTime;
    
    /**
     * 视频来源类型 
     */
    public int mSourceType;
    
    /**
     * 记录 ID 
     */
    public String mId;
    
    /**
     * 视频当前播放位置 
     */
    public String videoCurLength = "0";
    
    /**
     * 视频总时长 
     */
    public String videoTotalLength = "0";
    
    /**
     * 视频唯一Vid
     */
    public String mVid;
    
    /** 
     * 视频类型
     */
    public String mVideoType;
    
    
    /**
     * 剧集信息
     */
    public String index;
    
    /**
     * 记录 ID
     * @return  the mId
     */
    public String getId() {
        return mId;
    }
    
    /**
     * 记录 ID
     * @param pId to set mId
     */
    public void setId(String pId) {
        this.mId = pId;
    }
    
    /**
     * 视频标题
     * @return  the mTitle
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 视频标题
     * @param mTitle to set mTitle
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    /**
     * 视频URL
     * @return  the mUrl
     */
    public String getUrl() {
        return mUrl;
    }
    /**
     * 视频URL
     * @param mUrl to set mUrl
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
    
    /**
     * 播放进度
     * @return  the playProgress
     */
    public String getPlayProgress() {
        return playProgress;
    }
    /**
     * 播放进度
     * @param playProgress to set playProgress
     */
    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }
    
    /**
     * 播放时间
     * @return  the startPlayTime
     */
    public long getStartPlayTime() {
        return startPlayTime;
    }
    
    /**
     * 播放时间
     * @param time the startPlayTime to set
     */
    public void setStartPlayTime(long time) {
        this.startPlayTime = time;
    }
    
    /**
     * 来源类型
     * @return  the mSourceType
     */
    public int getSourceType() {
        return mSourceType;
    }
    
    /**
     * 来源类型
     * @param mSourceType to set mSourceType
     */
    public void setSourceType(int mSourceType) {
        this.mSourceType = mSourceType;
    }
    
    /**
     * 视频当前播放位置
     * @return  the videoCurLength
     */
    public String getVideoCurLength() {
        return videoCurLength;
    }
    /**
     * 视频当前播放位置
     * @param mVideoCurLength to set videoCurLength
     */
    public void setVideoCurLength(String mVideoCurLength) {
        this.videoCurLength = mVideoCurLength;
    }
    /**
     * 视频总时长
     * @return  the videoTotalLength
     */
    public String getVideoTotalLength() {
        return videoTotalLength;
    }
    /**
     * 视频总时长
     * @param mVideoTotalLength to set videoTotalLength
     */
    public void setVideoTotalLength(String mVideoTotalLength) {
        this.videoTotalLength = mVideoTotalLength;
    }
    
    /**
     * Returns null for a null or empty url, so any lookup keyed by this digest finds nothing. The
     * bytes come from the platform default charset, so the same url must be hashed the same way
     * wherever records are stored and looked up.
     */
    public static String md5(String url) {
        if(TextUtils.isEmpty(url)) {
            return null;
        }
        return Utility.toMd5(url.getBytes(), false);
    }
    
    /**
     * 视频 Vid
     * @return  the mVid
     */
    public String getVid() {
        return mVid;
    }
    /**
     * 视频 Vid
     * @param mVid to set mVid
     */
    public void setVid(String mVid) {
        this.mVid = mVid;
    }

    public String getVideoType() {
        return mVideoType;
    }

   
    public void setVideoType(String pVideoType) {
        this.mVideoType = pVideoType;
    }

    
    public String getIndex() {
        return index;
    }

    
    public void setIndex(String pIdx) {
        this.index = pIdx;
    }

    
    /**
     * True only when the current position is positive and equals the total. For example,
     * "120"/"120" is finished, but the default "0"/"0" is not. A null or non-numeric value is
     * caught and counts as not finished.
     */
    public boolean isFinished() {
        try {
            long cur = Long.valueOf(videoCurLength);
            long total = Long.valueOf(videoTotalLength);
            if(cur > 0 && cur == total) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
        
    }
    
    

    @Override
    public String toString() {
        return "VideoPlayHistoryItemInfo [mTitle=" + mTitle + ", mUrl=" + mUrl + ", mPlayProgress=" + playProgress
                + ", mStartPlayTime=" + startPlayTime + ", mSourceType=" + mSourceType + ", mId=" + mId +
                ", mVideoCurLength=" + videoCurLength + ", mVideoTotalLength=" + videoTotalLength +
                ", mVid=" + mVid + ", mVideoType=" + mVideoType + ", mIdx=" + index + "]";
    }
    
    /**
     * 记录是否有效：URL、标题、进度非空，当前位置非 0，且总时长不是特定的几个值
     * 
     * @return true or false
     */
    public boolean isValid() {
        // The current position must parse as a long: null or non-numeric text throws
        // NumberFormatException out of this method instead of returning false. The total is
        // matched as exact text, so "030" does not equal "30".
        return !(TextUtils.isEmpty(getUrl()) 
                || TextUtils.isEmpty(getTitle())
                || TextUtils.isEmpty(getPlayProgress()) 
                || Long.valueOf(getVideoCurLength()) == 0
                || TextUtils.equals(getVideoTotalLength(), "14")
                || TextUtils.equals(getVideoTotalLength(), "15")
                || TextUtils.equals(getVideoTotalLength(), "30")
                || TextUtils.equals(getVideoTotalLength(), "-1")
                || TextUtils.equals(getVideoTotalLength(), "0"));
    }

}
