package com.baidu.searchbox.feed.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The item data of a video ad card: the news fields plus the video, the author and the labels
 * (action buttons) shown under the video. inserted and autoPlay are local flags: a card inserted
 * after the one the user played may start playing by itself.
 */
public class DownloadAdItemData extends FeedItemDataNews {
    public String videoUrl;
    public List<VideoEntity> videoList;
    public VideoEntity videoLink;
    public AdInfo adInfo;
    public String mAuthor;
    public String authorId;
    public String authorIcon;
    public String authorSource;
    public String authorUrl;
    public String mSearchId;
    public String recType;
    public String tags;
    public String playNum;
    public FeedExtInfo extInfo;
    public List<LabelModel> labels;
    public boolean inserted;
    public boolean autoPlay;
    public boolean recommendRequested;

    /** The ad id of the card. */
    public static class AdInfo {
        public String adId;
    }

    /**
     * One label under the video: type is "comment", "favourite", "share", "like", ... or "split"
     * (the labels after a split go to the menu); mShow is the display mode of the label.
     */
    public static class LabelModel {
        public String type;
        public String mTitle;
        public int mShow;
    }

    /** The video of a card: what the player needs to play it and to report it. */
    public static class VideoEntity {
        public String mTitle;
        public String mExt;
        public String mPageUrl;
        public String thumbUrl;
        public int mDuration;
        public String mVid;
        public String mOtherInfo;
        public String mExtPage;
        public String mPreviewUrl;
        public String mPlayUrl;

        public String getPreviewUrl() {
            return mPreviewUrl;
        }

        public String getPlayUrl() {
            return mPlayUrl;
        }

        /** Returns null for a null json. */
        public static VideoEntity parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            VideoEntity entity = new VideoEntity();
            entity.mTitle = json.optString("title");
            entity.mExt = json.optString("ext");
            entity.mPageUrl = json.optString("pageUrl");
            entity.thumbUrl = json.optString("thumbUrl");
            entity.mDuration = json.optInt("duration");
            entity.mVid = json.optString("vid");
            entity.mOtherInfo = json.optString("otherInfo");
            entity.mExtPage = json.optString("extPage");
            entity.mPreviewUrl = json.optString("previewUrl");
            entity.mPlayUrl = json.optString("playUrl");
            return entity;
        }

        /** Returns null for a null entity; parse reads the result back. */
        public static JSONObject toJson(VideoEntity entity) {
            if (entity == null) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("title", entity.mTitle);
                json.put("ext", entity.mExt);
                json.put("pageUrl", entity.mPageUrl);
                json.put("thumbUrl", entity.thumbUrl);
                json.put("duration", entity.mDuration);
                json.put("vid", entity.mVid);
                json.put("otherInfo", entity.mOtherInfo);
                json.put("extPage", entity.mExtPage);
                json.put("previewUrl", entity.mPreviewUrl);
                json.put("playUrl", entity.mPlayUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }
}
