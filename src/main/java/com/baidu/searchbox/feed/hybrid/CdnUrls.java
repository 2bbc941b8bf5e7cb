/*
 * Returns the video iframe url from FeedUtil when cloud hybrid is enabled and that url is
 * non-empty, otherwise a fixed CDN base url.
 */
package com.baidu.searchbox.feed.hybrid;

import android.text.TextUtils;

import com.baidu.searchbox.feed.util.FeedUtil;

/**
 * Resolves the CDN base url.
 */
public class CdnUrls {
    public static String getCdnUrl() {
        if (FeedUtil.isCloudHybridEnabled() && !TextUtils.isEmpty(FeedUtil.getVideoIframeUrl())) {
            return FeedUtil.getVideoIframeUrl();
        }
        return "https://cdn-static.example/c/";
    }
}
