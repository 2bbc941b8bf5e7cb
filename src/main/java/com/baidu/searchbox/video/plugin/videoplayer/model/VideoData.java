/*
 * Describes one video for the player: title, play, source and download URLs, local path, progress
 * and various flags. Several flags are kept as strings and read as booleans, and progress values
 * are strings defaulting to "-1". copy and clone both give a shallow field-by-field duplicate.
 */
package com.baidu.searchbox.video.plugin.videoplayer.model;

import java.io.Serializable;

public class VideoData implements Serializable, Cloneable {

    public String coverUrl = "";
    public String mTitle;
    public String playUrl;
    /**
     * -1 means no barrage; hasBarrage treats every other value, including 0, as present.
     */
    public int barrage = -1;
    public String mSourceUrl;
    public String mDownloadUrl;
    /**
     * Defaults to 101, also set again by the constructor.
     */
    public int mType = 101;
    public int playMode = 1;
    public String offlineFlag;
    public String localPath;
    public String autoPlayFlag;
    /**
     * Kept as strings; "-1" is the unset default for both total and position.
     */
    public String total = "-1";
    public String position = "-1";
    public String downloadKey = "";
    public boolean liveFlag = false;
    public int sourceKind = 0;
    public int downloadFrom = 0;
    public String dlState = "";

    public String subtitle = "";

    public String  extraInfo= "";

    public String mVideoType = "";

    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    public VideoData(){
        mType = 101;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getBarrage() {
        return barrage;
    }

    public void setBarrage(int barrage) {
        this.barrage = barrage;
    }

    public boolean hasBarrage() {
        return getBarrage() != -1;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
    public String reserve;

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDownloadFrom() {
        return downloadFrom;
    }

    public void setOfflineFlag(String offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public boolean isOfflineFlag() {
        // Boolean.valueOf is true only for "true" in any letter case; null or any other text gives
        // false.
        return Boolean.valueOf(offlineFlag);
    }

    public void setAutoPlayFlag(String autoPlayFlag) {
        this.autoPlayFlag = autoPlayFlag;
    }

    public boolean isAutoPlayFlag() {
        // Same rule as isOfflineFlag: only "true", case-insensitive, is true.
        return Boolean.valueOf(autoPlayFlag);
    }

    @Override
    public String toString() {
        // Covers only some fields; unset strings print as "null".
        return "title: " +  getTitle() + " ,play url: " + getPlayUrl()
                + " ,source url: " + getSourceUrl() + " ,type: " + getType()
                + " ,DL key: " + getDownloadKey() + " ,DL url: " + getDownloadUrl()
                + " ,reserve: " + getReserve() + " ,pos: " + getPosition()
                + " ,total: " + getTotal()+ " local path "+getLocalPath()
                + " download from " + getDownloadFrom();
    }

    public VideoData copy() {
        VideoData data = null;
        try {
            // Object.clone copies each field; string fields end up shared between both objects.
            // Since the class implements Cloneable this does not throw, and the catch would only
            // leave null.
            data = (VideoData)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which calls Object.clone directly, so there is no recursion back into
        // this method.
        return copy();
    }
}
