package com.baidu.searchbox.video.webjs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.LoadingDialog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.home.feed.FeedDataCallback;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ugc.upload2.VideoUploadManager;
import com.baidu.searchbox.video.favorite.VideoFavoriteDBControl;
import com.baidu.searchbox.video.favorite.VideoFavoriteNetworkHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video pages' bridge ("Bdbox_android_capi_video"): the page plays a video, favorites one,
 * signs a request with the user's token, uploads a video and tells the short-video page which
 * video to play. Every page call runs on the web view's thread; results reach the page through
 * its callback function.
 */
public class CapiVideoJSInterface extends BaseJavaScriptInterface implements NoProGuard {
    /** The name pages call it by. */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_capi_video";
    /** How long a favorite request may run before the loading dialog shows (ms). */
    private static final long LOADING_DELAY = 500L;

    public FeedDataCallback mShortVideoJSCallback;
    public VideoUploadManager mVideoUploadManager;
    private LoadingDialog mLoadingDialog;
    private final Runnable mShowLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()
                    && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
                mLoadingDialog = new LoadingDialog(mContext);
                mLoadingDialog.show();
            }
        }
    };

    public CapiVideoJSInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    public CapiVideoJSInterface(Context context, LightBrowserWebView webView) {
        this(context, webView.getWebView());
    }

    public void setShortVideoJSCallback(FeedDataCallback callback) {
        mShortVideoJSCallback = callback;
    }

    @JavascriptInterface
    public void playVideo(String url, String title) {
        mWebView.post(new PlayVideoTask(this, url, title));
    }

    /**
     * Adds the video of params ({"vid", "type", ...}) to the favorites, or removes it when it is
     * one; the page's callback hears {"vid", "type", "status"} (status "1" once added).
     */
    @JavascriptInterface
    public void favorite(String params, String callback) {
        String vid;
        try {
            vid = new JSONObject(params).getString("vid");
        } catch (JSONException e) {
            return;
        }
        String url = VideoFavoriteDBControl.getInstance(mContext).queryFavorite(vid) != null
                ? AppConfig.getRemoveFavoriteUrl() : AppConfig.getAddFavoriteUrl();
        mWebView.postDelayed(mShowLoadingTask, LOADING_DELAY);
        VideoFavoriteNetworkHelper.requestFavoriteStatus(mContext, url, vid,
                new VideoFavoriteCallback(this, params, callback));
    }

    @JavascriptInterface
    public void signToken(String callback, String salt, String nonce) {
        mWebView.post(new SignTokenTask(this, callback, salt, nonce));
    }

    @JavascriptInterface
    public void uploadVideo(String action, String params, String callback) {
        mWebView.post(new UploadTask(this, action, params, callback));
    }

    /** The page names the video to play: {"0": url, "1": title, ...}, keyed like the players' data source. */
    @JavascriptInterface
    public void notifyVideoUrl(String message) {
        mWebView.post(new NotifyVideoUrlTask(this, message));
    }

    /** The page's own video started, so the native player stops. */
    @JavascriptInterface
    public void notifyVideoState() {
        mWebView.post(new NotifyVideoStateTask(this));
    }

    @JavascriptInterface
    public void dismissLoading() {
        mWebView.post(new DismissLoadingTask(this));
    }

    /** The signed-in user's token, or "" when nobody is signed in. */
    public String getVideoToken() {
        return BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_bduss", "");
    }

    public void onJsCallback(String callback, String param) {
        if (!TextUtils.isEmpty(callback)) {
            mWebView.post(new JsCallbackTask(this, callback, param));
        }
    }

    public JSONObject createFavoriteResultObject(String vid, String type, String status) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("vid", vid);
        result.put("type", type);
        result.put("status", status);
        return result;
    }

    public void removeWebViewLoadingDialogCallBack() {
        mWebView.removeCallbacks(mShowLoadingTask);
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /** When the page's activity goes away, no dialog of this bridge stays on or shows later. */
    public void dismissVideoPluginDialogIfNeeded() {
        removeWebViewLoadingDialogCallBack();
        dismissLoadingDialog();
    }

    /** The data-source map of the page's message; keys that are not numbers are left out. */
    static HashMap<Integer, String> parseVideoInfo(String message) {
        HashMap<Integer, String> info = new HashMap<>();
        try {
            JSONObject json = new JSONObject(message);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    info.put(Integer.valueOf(key), json.optString(key));
                } catch (NumberFormatException e) {
                    // not a data-source key
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
