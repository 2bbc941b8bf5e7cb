package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.discovery.picture.utils.ShareInfo;

/**
 * Tells the placeholder pages of an album apart from its pictures: AlbumController adds the
 * related-albums page with url "relative" and the end-page ad with url "end_page_ad".
 */
public final class PictureItemUtils {

    private PictureItemUtils() {
    }

    public static boolean isRelativeItem(ShareInfo info) {
        return info != null && "relative".equals(info.getUrl());
    }

    public static boolean isEndPageAd(ShareInfo info) {
        return info != null && "end_page_ad".equals(info.getUrl());
    }
}
