/*
 * Receives the built share URL and channel, resets the social share config, marks the share as
 * coming from a light app, then shares synchronously through the framework view. The channel is
 * passed as given and again with a "lightapp_" prefix, so channel "x" also yields "lightapp_x".
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

public class SocialShareFallbackListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final LightBrowserFrameWorkView frameWorkView;
    public final String title;

    public SocialShareFallbackListener(LightBrowserFrameWorkView frameWorkView, String title) {
        this.frameWorkView = frameWorkView;
        this.title = title;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String shareUrl, String channelName) {
        SocialShareConfig.reset();
        SocialShareConfig.setFromLightApp(true);
        ShareUtils.shareSync(frameWorkView.getContext(), frameWorkView, title, title, shareUrl, null, channelName, "lightapp_" + channelName);
    }
}
