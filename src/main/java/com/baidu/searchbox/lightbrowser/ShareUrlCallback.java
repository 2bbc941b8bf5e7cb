/*
 * Receives the share URL built for ShareRunnable and starts the share, using the captured page
 * title as both title and content; the request argument is not used.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

public class ShareUrlCallback implements ShareUtils.CreateShareCloseLoopUrlListener {

    public final ShareRunnable outer;
    public final String title;

    public ShareUrlCallback(ShareRunnable shareRunnable, String title) {
        this.outer = shareRunnable;
        this.title = title;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(final String url, String request) {
        // The share configuration is reset and set active before shareSync runs.
        SocialShareConfig.reset();
        SocialShareConfig.setShareActive(true);
        ShareUtils.shareSync(outer.activity, outer.activity.mLightBrowserView, title,
                title, url, null, "light_other");
    }

}
