/*
 * Starts a share in two steps. run asks for a close-loop URL for the page URL, and the
 * CloseLoopUrlListener built from this runnable later performs the share with that new URL and the
 * fields held here. All fields are final, so the listener reads the values set at construction.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.lib.ShareUtils;

public class ShareRunnable implements Runnable {
    public final WebappAblityContainer container;
    public final String url;
    public final String title;
    public final String content;
    public final String imageUrl;
    public final WebappAblityContainer.ShareResultListener resultListener;
    /**
     * The channel fields are passed unchanged to the share call, alongside the general title,
     * content and image URL.
     */
    public final String channelTitle;
    public final String channelContent;
    public final String channelImageUrl;
    public final String channelLink;
    public final String channelExtra;
    public final String channelFlag;

    public ShareRunnable(WebappAblityContainer container, String url, String title, String content,
            String imageUrl, WebappAblityContainer.ShareResultListener resultListener, String channelTitle,
            String channelContent, String channelImageUrl, String channelLink, String channelExtra,
            String channelFlag) {
        this.container = container;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.resultListener = resultListener;
        this.channelTitle = channelTitle;
        this.channelContent = channelContent;
        this.channelImageUrl = channelImageUrl;
        this.channelLink = channelLink;
        this.channelExtra = channelExtra;
        this.channelFlag = channelFlag;
    }

    @Override
    public void run() {
        // Only url and the container's browser type feed the URL request; the null and false
        // arguments are fixed.
        ShareUtils.createShareCloseLoopUrl(url, null, false, container.mBrowserType,
                new CloseLoopUrlListener(this));
    }
}
