package com.baidu.searchbox.feed.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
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
    /** The statistics ext of the card, a JSON object as text. */
    public String ext;
    public List<LabelModel> labels;
    public boolean inserted;
    public boolean autoPlay;
    public boolean recommendRequested;

    /** Reads the news fields, then the ad's own; the local flags stay unset. */
    @Override
    public FeedItemData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        super.createFromJson(json);
        videoUrl = json.optString("video_url");
        JSONArray videos = json.optJSONArray("video_list");
        if (videos != null) {
            videoList = new ArrayList<>();
            for (int i = 0; i < videos.length(); i++) {
                VideoEntity entity = VideoEntity.parse(videos.optJSONObject(i));
                if (entity != null) {
                    videoList.add(entity);
                }
            }
        }
        videoLink = VideoEntity.parse(json.optJSONObject("video_link"));
        JSONObject ad = json.optJSONObject("ad_info");
        if (ad != null) {
            adInfo = new AdInfo();
            adInfo.adId = ad.optString("ad_id");
        }
        mAuthor = json.optString("author");
        authorId = json.optString("author_id");
        authorIcon = json.optString("author_icon");
        authorSource = json.optString("author_source");
        authorUrl = json.optString("author_url");
        mSearchId = json.optString("search_id");
        recType = json.optString("rec_type");
        tags = json.optString("tags");
        playNum = json.optString("play_num");
        ext = json.optString("ext");
        JSONArray labelArray = json.optJSONArray("labels");
        if (labelArray != null) {
            labels = new ArrayList<>();
            for (int i = 0; i < labelArray.length(); i++) {
                JSONObject label = labelArray.optJSONObject(i);
                if (label != null) {
                    LabelModel model = new LabelModel();
                    model.type = label.optString("type");
                    model.mTitle = label.optString("title");
                    model.mShow = label.optInt("show");
                    labels.add(model);
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("video_url", videoUrl);
            if (videoList != null) {
                JSONArray videos = new JSONArray();
                for (VideoEntity entity : videoList) {
                    videos.put(VideoEntity.toJson(entity));
                }
                json.put("video_list", videos);
            }
            json.put("video_link", VideoEntity.toJson(videoLink));
            if (adInfo != null) {
                json.put("ad_info", new JSONObject().put("ad_id", adInfo.adId));
            }
            json.put("author", mAuthor);
            json.put("author_id", authorId);
            json.put("author_icon", authorIcon);
            json.put("author_source", authorSource);
            json.put("author_url", authorUrl);
            json.put("search_id", mSearchId);
            json.put("rec_type", recType);
            json.put("tags", tags);
            json.put("play_num", playNum);
            json.put("ext", ext);
            if (labels != null) {
                JSONArray labelArray = new JSONArray();
                for (LabelModel model : labels) {
                    labelArray.put(new JSONObject().put("type", model.type).put("title", model.mTitle).put("show", model.mShow));
                }
                json.put("labels", labelArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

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
