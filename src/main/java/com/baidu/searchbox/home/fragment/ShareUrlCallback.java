/*
 * Receives the share URL built for a ShareTask and opens the share flow with it, using the
 * captured page title as both title and content; originUrl is not used.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;
import com.baidu.titan.runtime.Interceptable;

public class ShareUrlCallback implements ShareUtils.CreateShareCloseLoopUrlListener {
    public static Interceptable $ic;
    public final ShareTask shareTask;
    public final String val$title;

    public ShareUrlCallback(ShareTask shareTask, String str) {
        this.shareTask = shareTask;
        this.val$title = str;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String shareUrl, String originUrl) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLL(22900, this, shareUrl, originUrl) == null)) {
            return;
        }
        // The share config is reset and re-enabled before each share so that earlier settings do
        // not carry over.
        SocialShareConfig.reset();
        SocialShareConfig.setEnabled(true);
        ShareUtils.shareSync(this.shareTask.fragment.mContext, this.shareTask.fragment.mLightBrowserView, this.val$title, this.val$title, shareUrl, null, "light_other");
    }
}
