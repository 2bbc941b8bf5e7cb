package com.baidu.searchbox.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.browser.BrowserType;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.plugins.PluginShareActivity;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.socialshare.SocialShareLauncher;

/**
 * The app's way into the share panel: builds the share content from a page (title, text, link,
 * image) and hands it to the share launcher, and settles the link that is shared.
 */
public class ShareUtils {
    /** When the app last came back to the foreground. */
    public static long lastActiveTime;

    /** Told the link to share and the media it was asked for (null: let the user pick). */
    public interface CreateShareCloseLoopUrlListener {
        void onCreateShareCloseLoopUrlFinished(String url, String mediaType);
    }

    /**
     * Settles the link a page is shared with. The tracked ("close-loop") link comes from the share
     * server, which this build does not reach, so the page's own link is handed on.
     */
    public static void createShareCloseLoopUrl(String url, String lightAppId, boolean needBaiduParams,
                                               BrowserType browserType, CreateShareCloseLoopUrlListener listener) {
        if (listener != null) {
            listener.onCreateShareCloseLoopUrlFinished(url, null);
        }
    }

    /**
     * Settles the link that is copied. The short link comes from the share server, which this
     * build does not reach, so the page's own link is handed on.
     */
    public static void createBrowserShortUrl(Context context, String url, String lightAppId, BrowserType browserType,
                                             String source, ShareCompleteListener listener) {
        if (listener != null) {
            listener.onComplete(url);
        }
    }

    /** The text that goes with a share; never null. */
    public static String getShareContent(Context context, String text, boolean withLink) {
        return text == null ? "" : text;
    }

    /** The view as it is drawn now, or null when it has no size yet. */
    public static Bitmap getScreenShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Shares a page: the panel, or straight to mediaType when one is named. */
    public static void shareSync(Context context, View view, String title, String content, String url, Bitmap image,
                                 String mediaType, String source) {
        BaiduShareContent shareContent = new BaiduShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setLinkUrl(url);
        if (image != null) {
            shareContent.setImageBitmap(image);
            shareContent.setShareType(BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode());
        }
        shareContent.setShareWay(mediaType);
        shareContent.setSource(source);
        shareSync(context, view, shareContent, null);
    }

    /**
     * Shares a light app's page through the panel, with its image given by URL; the listener is
     * told how it ended. The panel has one text for every channel, so the channel texts, link,
     * extra and flag do not change what is shared.
     */
    public static void shareSync(Activity activity, View view, String title, String content, String url,
                                 String imageUrl, WebappAblityContainer.ShareResultListener listener,
                                 String channelTitle, String channelContent, String channelImageUrl,
                                 String source, String channelLink, String channelExtra, String channelFlag) {
        BaiduShareContent shareContent = new BaiduShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setLinkUrl(url);
        shareContent.setImageUrl(imageUrl);
        shareContent.setSource(source);
        shareSync(activity, view, shareContent, listener);
    }

    /** Shares an image given as Base64 text through the panel, titled with its name. */
    public static void shareBase64Image(Activity activity, String imageBase64, String imageName, String source) {
        Bitmap image = BitmapBase64Utils.base64ToBitmap(activity, imageBase64);
        shareSync(activity, null, imageName, imageName, null, image, source);
    }

    /** Shares a page through the panel. */
    public static void shareSync(Context context, View view, String title, String content, String url, Bitmap image,
                                 String source) {
        shareSync(context, view, title, content, url, image, null, source);
    }

    /** Shares a text (with its link and image) through the panel, titled with the text. */
    public static void shareSync(Context context, String content, String url, Bitmap image, String source) {
        shareSync(context, null, content, content, url, image, null, source);
    }

    public static void shareSync(Context context, View view, boolean forceLightTheme, BaiduShareContent content) {
        if (forceLightTheme) {
            content.setForceLightTheme(true);
        }
        shareSync(context, view, content, null);
    }

    /**
     * Opens the share for the content on the given screen; the view, when given, is the one the
     * panel shows over. A context that is no screen can show no panel: the listener is told the
     * share failed.
     */
    public static void shareSync(Context context, View view, BaiduShareContent content,
                                 WebappAblityContainer.ShareResultListener listener) {
        if (!(context instanceof Activity) || content == null) {
            if (listener != null) {
                listener.onShareFail();
            }
            return;
        }
        SocialShareLauncher launcher = new SocialShareLauncher();
        if (view != null) {
            launcher.setDecorView(view);
        }
        launcher.setShareListener(listener);
        launcher.showShare((Activity) context, content);
    }

    /**
     * Opens the share panel for a plugin's share: a link share, or an image share when isLinkShare
     * is off. The forwarder hands the result to the plugin's listener and closes the share screen.
     */
    public static void shareSyncForPlugin(Activity activity, String title, String content, String url, Bitmap image,
                                          String imageUrl, String iconUrl, boolean isLinkShare,
                                          PluginShareActivity.ShareResultForwarder forwarder,
                                          SharePluginManager.PluginShareResultListener listener) {
        BaiduShareContent shareContent = new BaiduShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setLinkUrl(url);
        shareContent.setImageUrl(imageUrl);
        shareContent.setIconUrl(iconUrl);
        shareContent.setImageBitmap(image);
        if (!isLinkShare) {
            shareContent.setShareType(BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode());
        }
        shareContent.setSource("plugin");
        shareContent.setShowShareMenu(true);
        new SocialShareLauncher().showPluginShare(activity, shareContent, forwarder, listener);
    }

    /** As shareSyncForPlugin, with the link first settled by createShareCloseLoopUrl. */
    public static void shareSyncForPluginWithCloseLoopUrl(Activity activity, String title, String content, String url,
                                                          Bitmap image, String imageUrl, String iconUrl,
                                                          boolean isLinkShare, String appId, boolean needBaiduParams,
                                                          BrowserType browserType,
                                                          PluginShareActivity.ShareResultForwarder forwarder,
                                                          SharePluginManager.PluginShareResultListener listener) {
        createShareCloseLoopUrl(url, appId, needBaiduParams, browserType,
                new ShareCloseLoopCallback(browserType == BrowserType.LIGHT, title, content, image, url, iconUrl,
                        activity, forwarder, listener));
    }
}
