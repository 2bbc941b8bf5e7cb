package com.baidu.searchbox.plugins;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.socialshare.SocialShareConfig;

/**
 * 首次绘制后执行插件分享
 */
public class PluginShareTask implements Runnable {

    public final ShareViewDrawListener viewListener;

    public PluginShareTask(ShareViewDrawListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void run() {
        String title = viewListener.intent.getStringExtra("title");
        String content = viewListener.intent.getStringExtra("content");
        String url = viewListener.intent.getStringExtra("url");
        String imageUrl = viewListener.intent.getStringExtra("image_url");
        String thumbIcon = viewListener.intent.getStringExtra("icon_url");
        // Missing extras fall back to defaults: link share on, close-loop off, and Baidu params
        // off.
        boolean isLinkShare = viewListener.intent.getBooleanExtra("is_link_share", true);
        String bitmapTag = viewListener.intent.getStringExtra("bitmap_tag");
        String resultListenerTag = viewListener.intent.getStringExtra("result_listener_tag");
        boolean withCloseLoopUrl = viewListener.intent.getBooleanExtra("with_close_loop", false);
        String appid = viewListener.intent.getStringExtra("appid");
        // Only 1 selects BrowserType.LIGHT. A value of 0, a missing value or any other value keeps
        // MAIN.
        int browserTypeValue = viewListener.intent.getIntExtra("browser_type", 0);
        BrowserType browserType = BrowserType.MAIN;
        if (browserTypeValue == 1) {
            browserType = BrowserType.LIGHT;
        }
        boolean needBaiduParams = viewListener.intent.getBooleanExtra("need_baidu_params", false);
        Bitmap shareImageBitmap = null;
        // The bitmap and listener are read and removed under the class lock, so each tag is
        // consumed once. A second run with the same tag gets null.
        if (!TextUtils.isEmpty(bitmapTag)) {
            synchronized ((PluginShareActivity.class)) {
                shareImageBitmap = PluginShareActivity.getBitmapCache().get(bitmapTag);
                PluginShareActivity.getBitmapCache().remove(bitmapTag);
            }
        }
        SharePluginManager.PluginShareResultListener shareResultListener = null;
        if (!TextUtils.isEmpty(resultListenerTag)) {
            synchronized ((PluginShareActivity.class)) {
                shareResultListener = PluginShareActivity.resultListeners.get(resultListenerTag);
                PluginShareActivity.resultListeners.remove(resultListenerTag);
            }
        }

        PluginShareActivity.ShareResultForwarder forwarder = new PluginShareActivity.ShareResultForwarder();
        // When the forwarder calls it, ShareFinishCallback finishes the share activity.
        PluginShareActivity.FinishCallback finishCallback = new ShareFinishCallback(this);
        forwarder.setFinishCallback(finishCallback);

        if (!withCloseLoopUrl) {
            // Sharing is skipped if the activity is already finishing. The cached bitmap and
            // listener have already been removed from the caches by then.
            if (!viewListener.activity.isFinishing()) {
                // Reset comes first so that the plugin-share mark set next is not cleared.
                SocialShareConfig.reset();
                SocialShareConfig.setPluginShare(true);
                ShareUtils.shareSyncForPlugin(viewListener.activity, title, content, url, shareImageBitmap, imageUrl, thumbIcon, isLinkShare, forwarder, shareResultListener);
                // The touch listener is attached in a later handler post, after the share call has
                // returned.
                PluginShareActivity.getHandler(viewListener.activity).post(new ShareWindowTouchSetter(this));
            }
        } else {
            if (!viewListener.activity.isFinishing()) {
                SocialShareConfig.reset();
                SocialShareConfig.setPluginShare(true);
                ShareUtils.shareSyncForPluginWithCloseLoopUrl(viewListener.activity, title, content, url, shareImageBitmap,
                        imageUrl, thumbIcon, isLinkShare, appid, needBaiduParams, browserType, forwarder, shareResultListener);
                // The close-loop path binds touch through PluginTouchBinder instead of
                // ShareWindowTouchSetter.
                PluginShareActivity.getHandler(viewListener.activity).post(new PluginTouchBinder(this));
            }
        }
    }
}
