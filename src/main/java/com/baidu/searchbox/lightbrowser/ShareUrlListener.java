/*
 * On completion of share URL creation, shares synchronously through the framework view with the
 * stored title twice, the received URL and "o2o"; the channel is unused.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;

public class ShareUrlListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final LightBrowserFrameWorkView frameWorkView;
    public final String title;

    public ShareUrlListener(LightBrowserFrameWorkView frameWorkView, String title) {
        this.frameWorkView = frameWorkView;
        this.title = title;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String url, String channel) {
        ShareUtils.shareSync(frameWorkView.getContext(), frameWorkView, title, title, url, null, "o2o");
    }
}
