package com.baidu.searchbox.socialshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.share.social.share.ShareContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What a page asks to share, as the pages set it (or as a share request's JSON gives it), turned
 * into the share service's ShareContent by toShareContent. The media type "all" (the default)
 * shows the share panel; any other media shares straight to it.
 */
public class BaiduShareContent {
    public static final String MEDIA_ALL = "all";

    /** The share scenes, by the code the share panel filters its media with. */
    public enum ShareTypeEnum {
        SHARETYPE_IMAGE(3);

        private final int code;

        ShareTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** A text and link that replace the shared ones for one media. */
    public static class ShareItem {
        public String mediaType;
        public String link;
        public String content;
    }

    private String title;
    private String content;
    private String linkUrl;
    private String iconUrl;
    private String imageUrl;
    private String videoUrl;
    private Bitmap imageBitmap;
    private int imageType;
    private int shareType;
    private String mediaType;
    private String mediaList;
    private String source;
    private String shareFrom;
    private String extraInfo;
    private String extParams;
    private String statisticParams;
    private boolean showShareMenu;
    private boolean showLoading = true;
    private boolean forceLightTheme;
    private boolean darkTheme;
    private boolean showExtra;
    private ArrayList<ShareItem> shareItems = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /** The media to share to: one media's name, or "all" for the panel. */
    public void setShareWay(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public void setStatisticParams(String statisticParams) {
        this.statisticParams = statisticParams;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public BaiduShareContent setShowShareMenu(boolean showShareMenu) {
        this.showShareMenu = showShareMenu;
        return this;
    }

    public BaiduShareContent setForceLightTheme(boolean forceLightTheme) {
        this.forceLightTheme = forceLightTheme;
        return this;
    }

    public BaiduShareContent setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        return this;
    }

    /**
     * All of a share at once: title, text, image, link, the share scene and the media ("all" or
     * null for the panel), the media list as a JSON array, the icon, the extra and statistic
     * parameters, the source, and where the share comes from with its extra info.
     */
    public void setShareInfo(String title, String content, Bitmap image, String linkUrl, int shareType,
                             String mediaType, String mediaList, String iconUrl, String extParams,
                             String statisticParams, String source, String shareFrom, String extraInfo,
                             String imageUrl) {
        this.title = title;
        this.content = content;
        this.imageBitmap = image;
        this.linkUrl = linkUrl;
        this.shareType = shareType;
        this.mediaType = mediaType;
        this.mediaList = mediaList;
        this.iconUrl = iconUrl;
        this.extParams = extParams;
        this.statisticParams = statisticParams;
        this.source = source;
        this.shareFrom = shareFrom;
        this.extraInfo = extraInfo;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads a share request: title, content, linkUrl, iconUrl, imageUrl, mediaType, mediaList (an
     * array of media names), source, shareType, showExtra and shareItems (an array of {mediaType,
     * link, content}). Keys that are missing leave their fields as they are.
     */
    public void parseFromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        title = obj.optString("title", title);
        content = obj.optString("content", content);
        linkUrl = obj.optString("linkUrl", linkUrl);
        iconUrl = obj.optString("iconUrl", iconUrl);
        imageUrl = obj.optString("imageUrl", imageUrl);
        mediaType = obj.optString("mediaType", mediaType);
        source = obj.optString("source", source);
        shareType = obj.optInt("shareType", shareType);
        showExtra = obj.optBoolean("showExtra", showExtra);
        JSONArray medias = obj.optJSONArray("mediaList");
        if (medias != null) {
            mediaList = medias.toString();
        }
        JSONArray items = obj.optJSONArray("shareItems");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemJson = items.optJSONObject(i);
                if (itemJson != null) {
                    ShareItem item = new ShareItem();
                    item.mediaType = itemJson.optString("mediaType");
                    item.link = itemJson.optString("link");
                    item.content = itemJson.optString("content");
                    shareItems.add(item);
                }
            }
        }
    }

    /** "all" (show the panel) when no single media is named or the menu is asked for. */
    public String getMediaType() {
        if (showShareMenu || TextUtils.isEmpty(mediaType)) {
            return MEDIA_ALL;
        }
        return mediaType;
    }

    public String getMediaList() {
        return mediaList;
    }

    public ArrayList<ShareItem> getShareItems() {
        return shareItems;
    }

    public Boolean getShowExtra() {
        return showExtra;
    }

    public Boolean isForceLightTheme() {
        return forceLightTheme;
    }

    /** The share scene, which the panel filters its media by. */
    public int getExtraConfig() {
        return shareType;
    }

    /** The image is the page's own copy only when it was handed in as a bitmap. */
    public boolean shouldRecycleBitmap() {
        return imageBitmap != null;
    }

    /** The content the share service sends; the image is the image url, else the icon url. */
    public ShareContent toShareContent(Activity activity) {
        String image = !TextUtils.isEmpty(imageUrl) ? imageUrl : iconUrl;
        ShareContent shareContent = new ShareContent(title, content, linkUrl,
                TextUtils.isEmpty(image) ? null : Uri.parse(image));
        shareContent.setImageData(imageBitmap);
        shareContent.setSource(source);
        shareContent.setShareType(shareType);
        if (!TextUtils.isEmpty(videoUrl)) {
            shareContent.setMediaUrl(videoUrl);
        }
        if (imageBitmap != null && imageType == 1) {
            shareContent.setCategory("image");
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            shareContent.setExtraInfo(extraInfo);
        }
        return shareContent;
    }
}
