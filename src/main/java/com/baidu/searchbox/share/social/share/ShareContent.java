package com.baidu.searchbox.share.social.share;

import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one share sends: title, text, link and image, the media it goes to, the per-media share
 * types, and the statistics fields (source, category) with the share's result.
 */
public class ShareContent {
    private String title;
    private String content;
    private String linkUrl;
    private Uri imageUri;
    private Bitmap imageData;
    private Uri iconUri;
    private String mediaType;
    private String source;
    private String category;
    private String shareResult;
    private String audioUrl;
    private String mediaUrl;
    private String extraInfo;
    private int shareType;
    private int timelineShareType;
    private int qqShareType;
    private int qzoneShareType;
    private int weiboShareType;

    public ShareContent() {
    }

    public ShareContent(String title, String content, String linkUrl, Uri imageUri) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.imageUri = imageUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setShareResult(String shareResult) {
        this.shareResult = shareResult;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTimelineShareType(int timelineShareType) {
        this.timelineShareType = timelineShareType;
    }

    public void setQQShareType(int qqShareType) {
        this.qqShareType = qqShareType;
    }

    public void setQZoneShareType(int qzoneShareType) {
        this.qzoneShareType = qzoneShareType;
    }

    public void setWeiboShareType(int weiboShareType) {
        this.weiboShareType = weiboShareType;
    }

    /** Every field that is set, under its own name (the image by its uri). */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("title", title);
        json.putOpt("content", content);
        json.putOpt("linkUrl", linkUrl);
        json.putOpt("imageUri", imageUri != null ? imageUri.toString() : null);
        json.putOpt("iconUri", iconUri != null ? iconUri.toString() : null);
        json.putOpt("mediaType", mediaType);
        json.putOpt("source", source);
        json.putOpt("category", category);
        json.putOpt("shareResult", shareResult);
        json.putOpt("audioUrl", audioUrl);
        json.putOpt("mediaUrl", mediaUrl);
        json.putOpt("extraInfo", extraInfo);
        json.put("shareType", shareType);
        json.put("timelineShareType", timelineShareType);
        json.put("qqShareType", qqShareType);
        json.put("qzoneShareType", qzoneShareType);
        json.put("weiboShareType", weiboShareType);
        return json;
    }
}
