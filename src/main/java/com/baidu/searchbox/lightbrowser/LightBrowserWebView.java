package com.baidu.searchbox.lightbrowser;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.ISailorDownloadListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.ng.browser.cache.NgWebViewCacheManager;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.ng.browser.explore.ExploreViewListener;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

import java.lang.ref.WeakReference;

/**
 * The web view of a light browser page: its NgWebView with the app's script interfaces, the
 * dispatch of the baiduboxapp:// schemes that the page opens, downloads the user confirms, the
 * text selection menu and the page's request to close its window.
 */
public class LightBrowserWebView implements CallbackHandler, BdExplorePopView.PopupWindowListener {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "LightBrowserWebView";
    private static final String SCHEME_PREFIX = "baiduboxapp://";
    /** The page's "go back, then close" interface. */
    private static final String GOBACK_JS_INTERFACE_NAME = "Bdbox_android_goback";
    private static final String UTILS_JS_INTERFACE_NAME = "Bdbox_android_utils";

    public final Context mContext;
    public final NgWebView mNgWebView;
    /** The host (screen) that shows the page, as its script calls are logged. */
    public String mHost;
    /** Told when the page asks to close its window. */
    public OnCloseListener mCloseWindow;
    public ExploreViewListener mListener;
    private ActionCallback mWebViewExtHandler;
    private String mAdOrgType;
    private final UnifiedDispatcher mDispatcher = new UnifiedDispatcher();
    /** Takes the answers of the schemes the page opens; the page itself unless a screen sets one. */
    private CallbackHandler mCallbackHandler = this;
    private final WebViewInfoProvider mReuseContext;
    private final UtilsJavaScriptInterface mUtilsJavaScriptInterface;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LightBrowserWebView(Context context) {
        mContext = context;
        mNgWebView = NgWebViewCacheManager.getInstance().obtainNgWebView(context);
        mNgWebView.setNgWebViewHolder(this);
        mNgWebView.setPopupWindowListener(this);
        mReuseContext = new WebViewInfoProvider(this, new WeakReference<Object>(this));
        mUtilsJavaScriptInterface = new UtilsJavaScriptInterface(context, mNgWebView, mReuseContext);
        mNgWebView.addJavascriptInterface(mUtilsJavaScriptInterface, UTILS_JS_INTERFACE_NAME);
        mNgWebView.addJavascriptInterface(new GobackJSInterface(this), GOBACK_JS_INTERFACE_NAME);
        mNgWebView.setDownloadListener(new DownloadListener());
        final GestureDetector detector = new GestureDetector(context, new WebViewGestureListener(this));
        mNgWebView.getCurrentWebView().setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    /** Lets the page go back a step in its history and close the screen. */
    public static class GobackJSInterface {
        public final LightBrowserWebView webView;

        public GobackJSInterface(LightBrowserWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void goBack() {
            webView.mHandler.post(new GobackTask(this));
        }
    }

    /** Asks before a page's download starts; a video of the page is offered to play instead. */
    private class DownloadListener implements ISailorDownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
            if (mimetype != null && mimetype.startsWith("video/")) {
                new AlertDialog.Builder(mContext).setMessage(R.string.light_browser_play_video_tip)
                        .setPositiveButton(android.R.string.ok,
                                new VideoPlayConfirmListener(LightBrowserWebView.this, url, contentDisposition, mimetype))
                        .setNegativeButton(android.R.string.cancel, null).show();
                return;
            }
            new AlertDialog.Builder(mContext).setMessage(R.string.download_confirm)
                    .setPositiveButton(android.R.string.ok, new DownloadConfirmWithStatsListener(LightBrowserWebView.this,
                            url, userAgent, contentDisposition, mimetype, contentLength))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }

        @Override
        public void onPlayVideo(String videoUrl) {
            onDownloadStart(videoUrl, null, null, "video/*", 0);
        }

        @Override
        public void onDownloadFlash(String flashUrl) {
        }
    }

    public NgWebView getWebView() {
        return mNgWebView;
    }

    public UtilsJavaScriptInterface getUtilsJavaScriptInterface() {
        return mUtilsJavaScriptInterface;
    }

    public WebViewInfoProvider getReuseContext() {
        return mReuseContext;
    }

    /** The dispatcher of the schemes the page opens; a screen adds its own modules to it. */
    public UnifiedDispatcher getDispatcher() {
        return mDispatcher;
    }

    /**
     * Hands a baiduboxapp:// scheme to the dispatcher and answers true; other URLs are left to the
     * web view.
     */
    public boolean dispatchScheme(String url) {
        if (url == null || !url.startsWith(SCHEME_PREFIX)) {
            return false;
        }
        ActivityParams params = new ActivityParams(Uri.parse(url));
        if (!mDispatcher.dispatch(mContext, params, mCallbackHandler)) {
            DispatchStatus.callback(mCallbackHandler, url, params.result);
        }
        return true;
    }

    public void loadUrl(String url) {
        if (DEBUG) {
            Log.d(TAG, "loadUrl " + url);
        }
        if (!dispatchScheme(url)) {
            mNgWebView.loadUrl(url);
        }
    }

    /** Runs the script in the page, on the main thread. */
    public void loadJavaScript(String script) {
        if (!TextUtils.isEmpty(script)) {
            mHandler.post(new WebViewJsLoader(this, script));
        }
    }

    public void setCallbackHandler(CallbackHandler handler) {
        mCallbackHandler = handler;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setCloseWindowCallback(OnCloseListener closeWindow) {
        mCloseWindow = closeWindow;
    }

    public void setEventListener(ExploreViewListener listener) {
        mListener = listener;
    }

    /** Hears the user's actions on the page's text, such as a confirmed copy. */
    public void setWebViewExtHandler(ActionCallback handler) {
        mWebViewExtHandler = handler;
    }

    /** The organization type of the ad whose landing page this is; downloads are counted for it. */
    public void setAdParams(String adOrgType) {
        mAdOrgType = adOrgType;
    }

    /** The screen may be slid away unless the user is selecting the page's text. */
    public boolean isSlidable() {
        return !mNgWebView.checkPopMenuStatus();
    }

    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
        SearchBoxDownloadManager.getInstance(mContext).doDownload(url, userAgent, contentDisposition, mimeType,
                mNgWebView.getUrl(), contentLength);
        if (!TextUtils.isEmpty(mAdOrgType)) {
            com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(mContext, "015404", mAdOrgType);
        }
    }

    /** Starts selecting the page's text, as a long press on text does. */
    public void setSelectionMode() {
        mNgWebView.evaluateJavascript("document.execCommand && document.execCommand('selectAll');", null);
    }

    public void doSelectionCancel() {
        mNgWebView.doSelectionCancel();
    }

    @Override
    public void doSelectionCopy(String selectContent) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, selectContent));
        }
        doSelectionCancel();
        if (mWebViewExtHandler != null) {
            mWebViewExtHandler.onAction(R.string.ng_text_selection_ok_tip, mNgWebView.getTitle());
        }
    }

    @Override
    public void doSelectionSearch(String searchContent) {
        doSelectionCancel();
        if (mListener != null) {
            mListener.onSelectionSearch(searchContent);
        }
    }

    public void goBack() {
        if (mNgWebView.canGoBack()) {
            mNgWebView.goBack();
        }
    }

    public void reload() {
        mNgWebView.reload();
    }

    /** Back goes a step back in the page's history while there is one. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !mNgWebView.isDestroyed()) {
            if (mNgWebView.checkPopMenuStatus()) {
                doSelectionCancel();
                return true;
            }
            if (mNgWebView.canGoBack()) {
                mNgWebView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleSchemeDispatchCallback(String callback, String result) {
        mNgWebView.handleSchemeDispatchCallback(callback, result);
    }

    @Override
    public String getCurrentPageUrl() {
        return mNgWebView.getUrl();
    }
}
