/*
 * Completes a plugin share once a close-loop share URL has been created. The returned objectid and
 * extUrl are combined with the title, content, thumbnail, share URL and source tag captured at
 * construction into a new BaiduShareContent. That content is shown in the plugin share menu, and
 * results go back through the stored forwarder and listener.
 */
package com.baidu.searchbox.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.plugins.PluginShareActivity;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.SocialShareLauncher;

public final class ShareCloseLoopCallback implements ShareUtils.CreateShareCloseLoopUrlListener {

    public final boolean forLightApp;
    public final String title;
    public final String content;
    public final Bitmap thumbnail;
    public final String shareUrl;
    public final String sourceTag;
    public final Context context;
    public final PluginShareActivity.ShareResultForwarder shareActivityCallback;
    public final SharePluginManager.PluginShareResultListener shareResultListener;

    public ShareCloseLoopCallback(boolean forLightApp, String title, String content, Bitmap thumbnail, String shareUrl,
            String sourceTag, Context context, PluginShareActivity.ShareResultForwarder shareActivityCallback,
            SharePluginManager.PluginShareResultListener shareResultListener) {
        this.forLightApp = forLightApp;
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.shareUrl = shareUrl;
        this.sourceTag = sourceTag;
        this.context = context;
        this.shareActivityCallback = shareActivityCallback;
        this.shareResultListener = shareResultListener;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String objectid, String extUrl) {
        // Share type is 6 when the share comes from a light app and 7 otherwise.
        final int shareType = forLightApp ? 6 : 7;
        BaiduShareContent shareContent = new BaiduShareContent();
        // Arguments are positional; the null slots and the "plugin" string are the same for every
        // share made here.
        shareContent.setShareInfo(title, content, thumbnail, objectid, shareType, null, shareUrl, sourceTag, extUrl, null,
                "plugin", null, null, null);
        shareContent.setShowShareMenu(true);
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        new SocialShareLauncher().showPluginShare((Activity) context, shareContent, shareActivityCallback,
                shareResultListener);
    }
}
