package com.baidu.searchbox.share.social.share.uiwithlayout;

import android.text.TextUtils;

/**
 * The banner that the share panel shows by default (from ShareBannerStore): it is hidden while
 * the server sent none (no content or no image).
 */
public class DefaultShareBanner {
    private String icon;
    private String content;
    private String imageUrl;
    private String id;
    private String title;
    private String url;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBannerHidden() {
        return TextUtils.isEmpty(content) || TextUtils.isEmpty(getBannerImageUrl());
    }

    /** The light panel's image, else the dark one's. */
    public String getBannerImageUrl() {
        return !TextUtils.isEmpty(imageUrl) ? imageUrl : icon;
    }
}
