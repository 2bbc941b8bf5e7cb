/*
 * Plain data holder with no logic that VideoDetailParser fills from a detail response. Only
 * pendingItems starts as an empty list; the other references stay null until the parser assigns
 * them.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

public class VideoDetailModel {
    public String errno;
    public String timestamp;
    public VideoDetailData detail;
    public ArrayList<FeedBaseModel> relateList;
    public ArrayList<FeedBaseModel> pendingItems = new ArrayList();
    public int itemCount;
    public int relateShowNum;
    public int nextVideoIndex;
    public FeedBaseModel adTplItem;
    public String videoInfo;
    public ArrayList<FeedBaseModel> resourceList;
    public boolean isMetaEmpty = false;
    public boolean relateEnd;
}
