/*
 * Takes the built share URL and channel name, resets the social share config and sets the
 * light-app flag, then shares synchronously on the framework view. The channel goes in both as
 * given and prefixed with "lightapp_".
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

public class SocialShareListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final LightBrowserFrameWorkView frameWorkView;
    public final String title;

    public SocialShareListener(LightBrowserFrameWorkView frameWorkView, String title) {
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
