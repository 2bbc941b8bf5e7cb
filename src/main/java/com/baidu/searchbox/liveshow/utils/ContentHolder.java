/*
 * Owns a single ShareDefaults object and derives its share text from two of its text fields.
 */
package com.baidu.searchbox.liveshow.utils;

import com.baidu.searchbox.liveshow.model.ShareDefaults;

/**
 * 持有分享内容数据
 */
public class ContentHolder {

    public ShareDefaults contentData;

    public ContentHolder() {
        contentData = new ShareDefaults();
    }

    public ShareDefaults getContentData() {
        return contentData;
    }

    public void updateContent() {
        // Plain string concatenation, so a null head or tail shows up as the text null; call this
        // again after either field changes.
        contentData.mContent = contentData.liveTextHead
                + contentData.liveTextTail;
    }
}
