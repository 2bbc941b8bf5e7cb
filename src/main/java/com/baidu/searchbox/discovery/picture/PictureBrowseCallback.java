/*
 * Actions a picture-browsing screen can be asked to perform: reporting, downloading, drag-driven
 * background fading, toolbar control, feed-item binding and finishing.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.feed.model.FeedItemGroup;

public interface PictureBrowseCallback {
    void openReport(String slog);

    void downloadPicture(String pictureUrl);

    void updateBackgroundAlpha(int dragOffset);

    void updateToolBarVisibility(int displayFlags);

    void bindFeedItem(FeedItemGroup feedItem);

    void finishActivity();

    void showToolBarMenu();
}
