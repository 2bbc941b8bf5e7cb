/*
 * Carries one share's data as plain mutable fields, filled through setters and read back through a
 * few getters; nothing is checked or derived on set. SocialShare reads the title, text, link,
 * image and statistics fields to build its intents, and it stamps the chosen media name into
 * mediaType before sending. toJSONObject then flattens a fixed subset of the fields into the JSON
 * that BaiduShareHandler reports to statistics.
 */
package com.baidu.searchbox.share.social.share;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;

import com.baidu.searchbox.share.social.statistics.StatisticsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one share sends: title, text, link and image, the media it goes to, the per-media share
 * types, and the statistics fields (source, category) with the share's result.
 */
public class ShareContent {
    /**
     * title, content and linkUrl also make up the shared text: SocialShare joins whichever of them
     * are non-empty with single spaces.
     */
    private String title;
    private String content;
    private String linkUrl;
    /**
     * The image can arrive as a uri or as a decoded bitmap. SocialShare attaches the uri to send
     * intents and compresses the bitmap for the friend picker, and only the uri is written by
     * toJSONObject.
     */
    private Uri imageUri;
    private Bitmap imageData;
    private Uri iconUri;
    /**
     * Holds the media name in its string form, e.g. "weixin_friend", as SocialShare.share sets it
     * before sending.
     */
    private String mediaType;
    private String source;
    private String category;
    /**
     * The share's outcome, written only through setShareResult and reported under shareResult by
     * toJSONObject.
     */
    private String shareResult;
    private String audioUrl;
    private String mediaUrl;
    private String extraInfo;
    /**
     * The five share type ints default to 0 and are always written by toJSONObject, so an unset
     * one shows as 0 rather than missing.
     */
    private int shareType;
    private int timelineShareType;
    private int qqShareType;
    private int qzoneShareType;
    private int weiboShareType;
    private String weiboDesc;
    private String timeLine;
    private Location location;
    private Uri videoUri;
    private int mpWbMsg;
    private String mpWbImgTitle;
    private String from;
    private String shareFrom;
    private int favActivities;
    private int shows;
    private int comments;
    private int thumbnails;
    private int key;
    private String thumbUrl;
    private String bduss;
    private String extraParams;
    private String cuid;
    private String thumbData;
    private boolean add;
    private String theme;
    private String videoUrl;
    private String clientParams;
    /**
     * Both arrays are kept by reference as passed in, so later changes the caller makes to them
     * show here.
     */
    private byte[] imageBytes;
    private byte[] securityBytes;
    /**
     * Only the static setStatisticsBean writes this field.
     */
    private StatisticsBean statisticsBean;

    public ShareContent() {
    }

    /**
     * Fills the four common fields; every other field keeps its default of null, 0 or false.
     */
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

    /**
     * Sets both fields together; passing null for one of them clears it.
     */
    public void setWeiboDescAndTimeLine(String weiboDesc, String timeLine) {
        this.weiboDesc = weiboDesc;
        this.timeLine = timeLine;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setMpWbMsg(int mpWbMsg) {
        this.mpWbMsg = mpWbMsg;
    }

    public void setMpWbImgTitle(String mpWbImgTitle) {
        this.mpWbImgTitle = mpWbImgTitle;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setFavActivities(int favActivities) {
        this.favActivities = favActivities;
    }

    public void setShows(int shows) {
        this.shows = shows;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setThumbnails(int thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setClientParams(String clientParams) {
        this.clientParams = clientParams;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setSecurityBytes(byte[] securityBytes) {
        this.securityBytes = securityBytes;
    }

    /** Attaches the statistics the share carries; null when none was written. */
    public static void setStatisticsBean(ShareContent content, StatisticsBean statisticsBean) {
        // The target comes as an argument rather than as this, so a null content throws
        // NullPointerException.
        content.statisticsBean = statisticsBean;
    }

    /** Every field that is set, under its own name (the image by its uri). */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt skips a null value, so an unset string field is absent from the JSON instead of
        // appearing as null.
        json.putOpt("title", title);
        json.putOpt("content", content);
        json.putOpt("linkUrl", linkUrl);
        // Uris are written in their string form; a null uri passes null, and the key is left out.
        json.putOpt("imageUri", imageUri != null ? imageUri.toString() : null);
        json.putOpt("iconUri", iconUri != null ? iconUri.toString() : null);
        json.putOpt("mediaType", mediaType);
        json.putOpt("source", source);
        json.putOpt("category", category);
        json.putOpt("shareResult", shareResult);
        json.putOpt("audioUrl", audioUrl);
        json.putOpt("mediaUrl", mediaUrl);
        json.putOpt("extraInfo", extraInfo);
        // put with an int always adds the key, e.g. a content that never had setShareType called
        // gives shareType 0.
        json.put("shareType", shareType);
        json.put("timelineShareType", timelineShareType);
        json.put("qqShareType", qqShareType);
        json.put("qzoneShareType", qzoneShareType);
        json.put("weiboShareType", weiboShareType);
        return json;
    }
}
