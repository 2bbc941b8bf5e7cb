/*
 * Holds the state of one share, such as the context, content, bitmap, decor view and listeners,
 * and starts it either as a direct share to one medium or by opening the share panel. The
 * ShareCallback and ShareEventListener it creates for itself read this state through the static
 * accessors and call releaseLauncher when the share ends. showShare or showPluginShare must run
 * before those callbacks fire, because they set the context and content the callbacks read.
 * release clears most fields, so each later share has to set its listeners again.
 */
package com.baidu.searchbox.socialshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.plugins.PluginShareActivity;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareConfigManager;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SocialShareLauncher {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public BaiduShareContent baiduShareContent;
    public Context mContext;
    public Bitmap mBitmap;
    /**
     * Each launcher owns one delegate and one callback, both bound to this instance and kept
     * across releases.
     */
    public ShareDelegate shareEventListener = new ShareEventListener(this);
    public WebappAblityContainer.ShareResultListener shareListener;
    public com.baidu.searchbox.share.ShareCallback shareCallback = new ShareCallback(this);
    public ShareContent shareContent;
    public SharePluginManager.PluginShareResultListener pluginShareListener;
    public View decorView;
    /**
     * The default is true, but showShare and showPluginShare overwrite it from the content before
     * any release.
     */
    public boolean recycleBitmapOnRelease = true;

    public static Context getContext(SocialShareLauncher launcher) {
        return launcher.mContext;
    }

    public static WebappAblityContainer.ShareResultListener getShareListener(SocialShareLauncher launcher) {
        return launcher.shareListener;
    }

    /**
     * Returns the content it stores, so a call can be used as an expression.
     */
    public static ShareContent setShareContent(SocialShareLauncher launcher, ShareContent content) {
        launcher.shareContent = content;
        return content;
    }

    public static ShareContent getShareContent(SocialShareLauncher launcher) {
        return launcher.shareContent;
    }

    public static BaiduShareContent getBaiduShareContent(SocialShareLauncher launcher) {
        return launcher.baiduShareContent;
    }

    public static void releaseLauncher(SocialShareLauncher launcher) {
        launcher.release();
    }

    /**
     * Returns NIGHT when night mode is on for the application context, and LIGHT otherwise.
     */
    private SocialShare.Theme resolveTheme(Activity activity) {
        SocialShare.Theme theme = SocialShare.Theme.LIGHT;
        if (NightModeHelper.isNightMode(activity.getApplicationContext())) {
            return SocialShare.Theme.NIGHT;
        }
        return theme;
    }

    public void showShare(final Activity activity, BaiduShareContent content) {
        this.mContext = activity;
        this.recycleBitmapOnRelease = content.shouldRecycleBitmap();
        this.baiduShareContent = content;
        // A decor view set earlier through setDecorView is kept. release nulls it, so the next
        // share falls back to the activity's window again.
        if (this.decorView == null) {
            this.decorView = activity.getWindow().getDecorView();
        }
        ShareContent oneShareContent = content.toShareContent(activity);
        try {
            // Any media type other than "all" shares straight to that medium without the panel and
            // logs UBC event "110" with type "direct".
            if (!content.getMediaType().equals("all")) {
                SocialShare.getInstance(activity).share(oneShareContent, content.getMediaType(), this.shareCallback, true);
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "direct");
                params.put("source", oneShareContent.getSource());
                params.put("session_id", FeedSessionManager.getInstance().getSessionId());
                params.put("click_id", FeedSessionManager.getInstance().getToken());
                if (!TextUtils.isEmpty(oneShareContent.getCategory())) {
                    params.put("category", oneShareContent.getCategory());
                }
                UBC.onEvent("110", params);
                return;
            }
            // If the panel is already open, the call returns without logging. The fields set above
            // have already been overwritten by then.
            boolean isShowing = SocialShare.getInstance(activity).isShowing();
            if (isShowing) {
                return;
            }
            List<MediaType> mediaTypes = null;
            // The media list is a JSON array string. An empty array leaves mediaTypes null, and an
            // entry that MediaType.fromString rejects is skipped. For example, three entries with
            // one rejected give a two-element list.
            if (!TextUtils.isEmpty(content.getMediaList())) {
                try {
                    JSONArray jsonArray = new JSONArray(content.getMediaList());
                    if (jsonArray != null) {
                        int length = jsonArray.length();
                        if (length > 0) {
                            mediaTypes = new ArrayList<>();
                        }
                        for (int i = 0; i < length; i++) {
                            try {
                                mediaTypes.add(MediaType.fromString(jsonArray.optString(i)));
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (JSONException e2) {
                    if (DEBUG) {
                        e2.printStackTrace();
                    }
                }
            }
            // Only a non-empty parsed list is set as the supported media. A missing, empty or
            // fully rejected list calls ShareConfigManager.release() instead.
            if (mediaTypes != null && mediaTypes.size() > 0) {
                ShareConfigManager.getInstance(activity.getApplicationContext()).setSupportedMedias(mediaTypes);
            } else {
                ShareConfigManager.release();
            }
            // When the host package name differs from the one checked here, BAIDUHI is removed
            // from the supported media.
            if (!"com.baidu.searchbox".equals(activity.getPackageName())) {
                ShareConfigManager.getInstance(activity.getApplicationContext()).removeSupportedMedia(MediaType.BAIDUHI);
            }
            SocialShare.Theme theme = resolveTheme(activity);
            // A forced light theme overrides night mode.
            if (content.isForceLightTheme().booleanValue()) {
                theme = SocialShare.Theme.LIGHT;
            }
            SocialShare.getInstance(this.mContext).show(this.decorView, oneShareContent, theme, this.shareCallback, this.shareEventListener, false, content.getShowExtra().booleanValue(), content.getExtraConfig());
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("type", "show");
            params2.put("source", oneShareContent.getSource());
            params2.put("session_id", FeedSessionManager.getInstance().getSessionId());
            params2.put("click_id", FeedSessionManager.getInstance().getToken());
            if (!TextUtils.isEmpty(oneShareContent.getCategory())) {
                params2.put("category", oneShareContent.getCategory());
            }
            UBC.onEvent("110", params2);
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
            if (this.shareListener != null) {
                this.shareListener.onShareFail();
            }
        }
    }

    /**
     * Plugin variant of showShare. The forwarder gets this launcher's callback as its downstream
     * and the plugin listener as its result listener, and the forwarder, not this.shareCallback,
     * is passed to the panel. It always resets ShareConfigManager, ignores the media list and
     * forced light theme, and passes false for the extra flag.
     */
    public void showPluginShare(Activity activity, BaiduShareContent content, PluginShareActivity.ShareResultForwarder shareCallback, SharePluginManager.PluginShareResultListener result) {
        this.mContext = activity;
        this.recycleBitmapOnRelease = content.shouldRecycleBitmap();
        this.pluginShareListener = result;
        this.baiduShareContent = content;
        if (this.decorView == null) {
            this.decorView = activity.getWindow().getDecorView();
        }
        if (shareCallback != null) {
            shareCallback.setDownstreamListener(this.shareCallback);
            shareCallback.setResultListener(this.pluginShareListener);
        }
        ShareContent shareContent2 = content.toShareContent(activity);
        // Nothing is shown or logged while the panel is open, but the fields above have already
        // been replaced.
        if (!SocialShare.getInstance(activity).isShowing()) {
            ShareConfigManager.release();
            if (!"com.baidu.searchbox".equals(activity.getPackageName())) {
                ShareConfigManager.getInstance(activity.getApplicationContext()).removeSupportedMedia(MediaType.BAIDUHI);
            }
            SocialShare.getInstance(activity).show(this.decorView, shareContent2, resolveTheme(activity), shareCallback, this.shareEventListener, false, false, content.getExtraConfig());
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "show");
            params.put("source", shareContent2.getSource());
            params.put("session_id", FeedSessionManager.getInstance().getSessionId());
            params.put("click_id", FeedSessionManager.getInstance().getToken());
            if (!TextUtils.isEmpty(shareContent2.getCategory())) {
                params.put("category", shareContent2.getCategory());
            }
            UBC.onEvent("110", params);
        }
    }

    /**
     * The bitmap is recycled only if the content asked for it. SocialShare.clean() runs only when
     * a context exists and the panel is no longer showing. shareContent, the callback and the
     * delegate are kept, while every other reference is nulled, so callbacks arriving later see a
     * null context.
     */
    private void release() {
        if (this.recycleBitmapOnRelease) {
            ShareUtils.recycleBitmap(this.mBitmap);
        }
        if (this.mContext != null && !SocialShare.getInstance(this.mContext).isShowing()) {
            SocialShare.clean();
        }
        this.mContext = null;
        this.mBitmap = null;
        this.shareListener = null;
        this.baiduShareContent = null;
        this.decorView = null;
        this.pluginShareListener = null;
    }

    /**
     * Must be set before showShare for failures to be reported. release clears it, so it has to be
     * set again for each share.
     */
    public void setShareListener(WebappAblityContainer.ShareResultListener shareListener2) {
        this.shareListener = shareListener2;
    }

    /**
     * When set before a show call, this view is used in place of the activity's decor view.
     */
    public void setDecorView(View decorView2) {
        this.decorView = decorView2;
    }
}
