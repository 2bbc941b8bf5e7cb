/*
 * Receives the built share URL and opens sharing synchronously on the framework view, passing the
 * stored title twice, the new URL and the fixed value "o2o"; the channel argument is ignored.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;

public class ShareUrlFallbackListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final LightBrowserFrameWorkView frameWorkView;
    public final String title;

    public ShareUrlFallbackListener(LightBrowserFrameWorkView frameWorkView, String title) {
        this.frameWorkView = frameWorkView;
        this.title = title;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String url, String channel) {
        ShareUtils.shareSync(frameWorkView.getContext(), frameWorkView, title, title, url, null, "o2o");
    }
}
