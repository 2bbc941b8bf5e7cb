/*
 * Receives the share URL built for BottomShareRunnable and starts the share with it, using the
 * captured page title as both title and content.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

public class BottomShareUrlCallback implements ShareUtils.CreateShareCloseLoopUrlListener {

    public final BottomShareRunnable outer;
    public final String title;

    public BottomShareUrlCallback(BottomShareRunnable shareRunnable, String title) {
        this.outer = shareRunnable;
        this.title = title;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(final String url, String request) {
        // The share configuration is reset and set active before shareSync is called; the request
        // argument is not used.
        SocialShareConfig.reset();
        SocialShareConfig.setShareActive(true);
        ShareUtils.shareSync(outer.activity, outer.activity.mLightBrowserView, title,
                title, url, null, "light_other");
    }

}
