/*
 * Adds vid, video type, an index string, a player type and a source type to VideoPlayInfo.
 * DefaultVideoPlayer.saveProgress casts its play info to this class and copies vid, type and index
 * into the history item. There, source type -1 makes the stream URL the history key.
 */
package com.baidu.searchbox.video.player;

public class ExtendedVideoPlayInfo extends VideoPlayInfo {

    public String extraInfo;
    public String videoType;
    public String mVid;

    /**
     * Stored from the type argument, but no getter exposes it.
     */
    public int mPlayerType;
    public int mSourceType;

    public ExtendedVideoPlayInfo(String pageUri, String videoWebUri, String videoLocalUri, String title, String videoProgress, String videoLength, int type, String vid, String videoType, String index, int sourceType, String from) {
        super(pageUri, videoWebUri, videoLocalUri, title, videoProgress, videoLength, from);
        mPlayerType = type;
        mVid = vid;
        this.videoType = videoType;
        // The index argument is stored as extraInfo and is read back through getExtraInfo.
        extraInfo = index;
        mSourceType = sourceType;
    }


    public ExtendedVideoPlayInfo(String pageUri, String videoWebUri, String videoLocalUri, String title, String vid,
                                 String videoType,String index, int sourceType, String from) {
        // Passes null progress and length with player type -1. The short VideoPlayInfo constructor
        // uses "0" for both instead.
        this(pageUri, videoWebUri, videoLocalUri, title, null, null, -1,
                vid, videoType, index, sourceType, from);
    }

    public String getVid() {
        return mVid;
    }


    public String getExtraInfo(){
        return extraInfo;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getSourceType() {
        return mSourceType;
    }


}
