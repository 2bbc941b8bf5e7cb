package com.baidu.browser.sailor;

import com.baidu.browser.sailor.feature.errorpage.BdJsErrorPagExt;
import com.baidu.browser.sailor.lightapp.BdLightappActionClient;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorFeatureCenter;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.SailorWebViewClient;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;
import com.baidu.webkit.sdk.SslErrorHandler;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.WebAppShortcutDataListener;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.util.Map;

/**
 * The browser's web view, as the app's screens use it. It holds one {@link BdWebView} (whose pages
 * Android's WebView renders) and hands its page and chrome events on to the
 * {@link BdSailorWebViewClient} and {@link BdSailorWebChromeClient} set on it. The last one made
 * or resumed is the engine's current web view.
 */
public class BdSailorWebView extends FrameLayout {
    private final BdWebView mWebView;
    private BdSailorWebViewClient mClient = new BdSailorWebViewClient();
    private BdSailorWebChromeClient mChromeClient = new BdSailorWebChromeClient();
    private BdSailorWebViewClientExt mClientExt = new BdSailorWebViewClientExt();
    private BdSailorWebChromeClientExt mChromeClientExt = new BdSailorWebChromeClientExt();
    private BdSailorWebSettings mSettings;
    private boolean mNeedImpactScript;
    private boolean mLocationStarted;
    private BdLightappActionClient mLightappActionClient;
    private com.baidu.browser.lightapp.open.WebappAblityContainer mLightappContainer;
    private final ISailorWebViewExt mWebViewExt = new ISailorWebViewExt() {
        @Override
        public boolean isDestroyedExt() {
            return isDestroyed();
        }

        @Override
        public BdSailorWebViewClientExt getWebViewClientExt() {
            return mClientExt;
        }

        @Override
        public void setNeedImpactScriptExt(boolean need) {
            mNeedImpactScript = need;
        }

        @Override
        public void setLightappActionClientExt(BdLightappActionClient client) {
            mLightappActionClient = client;
            if (client != null) {
                client.setWebView(BdSailorWebView.this);
            }
        }

        @Override
        public void setLightappKernalClientExt(com.baidu.browser.lightapp.open.WebappAblityContainer container) {
            mLightappContainer = container;
        }

        @Override
        public void invokeLightappJsReadyEventExt() {
            if (!isDestroyed()) {
                evaluateJavascript("document.dispatchEvent(new Event('lightappjsready'));", null);
            }
        }

        /** Android's web view saves a page only as one web archive file, whatever the type asked. */
        @Override
        public boolean savePageAsLocalFilesExt(String dir, String name,
                com.baidu.webkit.sdk.WebView.SaveAsType type) {
            java.io.File folder = new java.io.File(dir);
            if (isDestroyed() || (!folder.isDirectory() && !folder.mkdirs())) {
                return false;
            }
            mWebView.getSystemWebView().saveWebArchive(
                    new java.io.File(folder, name + ".mht").getAbsolutePath());
            return true;
        }

        @Override
        public void onShowCommentPanel(String title, String content) {
            mClientExt.onShowCommentPanelExt(BdSailorWebView.this, title, content);
        }

        @Override
        public void onShowValidateComponent(String title, String content) {
            mClientExt.onShowValidateComponentExt(BdSailorWebView.this, title, content);
        }
    };

    public BdSailorWebView(Context context) {
        this(context, null);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new BdWebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new ClientAdapter());
        mWebView.setWebChromeClient(new ChromeClientAdapter());
        // The engine's page objects (bd_network, bd_utils, ...) are there for every page.
        BdSailorFeatureCenter features = BdSailorPlatform.getFeatureCenter();
        for (String name : features.mJsFeatureClassMap.keySet()) {
            mWebView.addJsAbility(features.getJsFeatureByName(name), name);
        }
        // The error page's own object: its reload, error type and settings links.
        mWebView.addJsAbility(new BdJsErrorPagExt(this), BdJsErrorPagExt.MODULE_NAME);
        BdSailor.getInstance().setCurSailorWebView(this);
    }

    public BdWebView getCurrentWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        mWebView.loadUrl(url, headers);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        mWebView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public int getErrorCode() {
        return mWebView.getErrorCode();
    }

    /** The error page asks the user to type the address again: the view's client takes it on. */
    public void onReinputErrorUrl() {
        mClientExt.onReinputErrorUrlExt(this);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void reload() {
        mWebView.reload();
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void clearView() {
        mWebView.clearView();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public WebView.HitTestResult getHitTestResult() {
        return mWebView.getHitTestResult();
    }

    public BdSailorWebBackForwardList copyBackForwardList() {
        com.baidu.webkit.sdk.WebBackForwardList list = mWebView.copyBackForwardList();
        return list == null ? null : new BdSailorWebBackForwardList(list);
    }

    public BdSailorWebSettings getSettings() {
        if (mSettings == null) {
            mSettings = mWebView.getWebSettings();
        }
        return mSettings;
    }

    public ISailorWebViewExt getWebViewExt() {
        return mWebViewExt;
    }

    public ISailorWebSettingsExt getSettingsExt() {
        return getSettings();
    }

    /** Hands the factory of the page's video players to the kernel. */
    public void setVideoPlayerFactory(com.baidu.webkit.sdk.VideoPlayerFactory factory) {
        mWebView.setVideoPlayerFactory(factory);
    }

    public void setWebViewClient(BdSailorWebViewClient client) {
        mClient = client != null ? client : new BdSailorWebViewClient();
    }

    public BdSailorWebViewClient getWebViewClient() {
        return mClient;
    }

    public void setWebChromeClient(BdSailorWebChromeClient client) {
        mChromeClient = client != null ? client : new BdSailorWebChromeClient();
    }

    public BdSailorWebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void setWebViewClientExt(BdSailorWebViewClientExt client) {
        mClientExt = client != null ? client : new BdSailorWebViewClientExt();
    }

    public BdSailorWebViewClientExt getWebViewClientExt() {
        return mClientExt;
    }

    public void setWebChromeClientExt(BdSailorWebChromeClientExt client) {
        mChromeClientExt = client != null ? client : new BdSailorWebChromeClientExt();
    }

    public void setDownloadListener(final ISailorDownloadListener listener) {
        mWebView.getSystemWebView().setDownloadListener(listener == null ? null
                : (url, userAgent, contentDisposition, mimetype, contentLength) ->
                        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype,
                                contentLength));
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username,
            String password) {
        WebViewDatabase.getInstance(getContext())
                .setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * The page's shortcut data as Android's web view gives it, on the main thread once the caller
     * has set up: the page's URL as start URL, its title as scope and names, then its icon (null
     * when the page gave none).
     */
    public void getWebAppShortcutData(final WebAppShortcutDataListener listener, boolean withIcon) {
        if (listener == null) {
            return;
        }
        final String url = getUrl();
        final String title = getTitle();
        final Bitmap icon = mWebView.getSystemWebView().getFavicon();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWebAppInfoAvailable(url, title, title, title, 0, 0, 0, 0, 0, false);
                listener.onWebAppIconAvailable(icon);
            }
        });
    }

    /** The kernel's embedded title bar; pages in Android's WebView have none. */
    public View getEmbeddedTitlebar() {
        return null;
    }

    public int getTitlebarHeight() {
        return 0;
    }

    public boolean isTitlebarCanShow() {
        return false;
    }

    public boolean isTitlebarLock() {
        return false;
    }

    public boolean isTitlebarShowing() {
        return false;
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
        BdSailor.getInstance().setCurSailorWebView(this);
    }

    public void pauseTimers() {
        mWebView.getSystemWebView().pauseTimers();
    }

    public void resumeTimers() {
        mWebView.getSystemWebView().resumeTimers();
    }

    public boolean isDestroyed() {
        return mWebView.isDestroyed();
    }

    public void destroy() {
        if (mLocationStarted) {
            mLocationStarted = false;
            BdSailor.getInstance().getSailorClient().onStopLocation();
        }
        BdSailor.getInstance().onSailorWebViewDestroyed(this);
        removeView(mWebView);
        mWebView.destroy();
    }

    /**
     * Hands on the web view's page events to the engine's own client first (the platform's page
     * events, the ad block, the URL handlers), then to this view's client. A URL the view's client
     * takes is not offered to the engine; a request the engine answers is not offered to it.
     */
    private final class ClientAdapter extends SailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mClient.shouldOverrideUrlLoading(BdSailorWebView.this, url)
                    || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse engine = super.shouldInterceptRequest(view, url);
            return engine != null ? engine : mClient.shouldInterceptRequest(BdSailorWebView.this, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mWebView.setErrorCode(0);
            super.onPageStarted(view, url, favicon);
            mClient.onPageStarted(BdSailorWebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mClient.onPageFinished(BdSailorWebView.this, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mClient.onReceivedError(BdSailorWebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mClient.onReceivedSslError(BdSailorWebView.this, handler, error);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                String realm) {
            mClient.onReceivedHttpAuthRequest(BdSailorWebView.this, handler, host, realm);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            mClient.onFormResubmission(BdSailorWebView.this, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            mClient.doUpdateVisitedHistory(BdSailorWebView.this, url, isReload);
        }
    }

    /** Hands on the web view's chrome events to this view's chrome client. */
    private final class ChromeClientAdapter extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mChromeClient.onProgressChanged(BdSailorWebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mChromeClient.onReceivedTitle(BdSailorWebView.this, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mChromeClient.onReceivedIcon(BdSailorWebView.this, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mChromeClient.onJsAlert(BdSailorWebView.this, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mChromeClient.onJsConfirm(BdSailorWebView.this, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            if (!getSettings().isJsPromptEnabled()) {
                result.cancel();
                return true;
            }
            return mChromeClient.onJsPrompt(BdSailorWebView.this, url, message, defaultValue,
                    result);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                Message resultMsg) {
            return mChromeClient.onCreateWindow(BdSailorWebView.this, isDialog, isUserGesture,
                    resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            mChromeClient.onCloseWindow(BdSailorWebView.this);
        }

        /** A page asks for the location: the host locates, and BdSailor keeps what it finds. */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            BdSailor.getInstance().getSailorClient().onStartLocation();
            mLocationStarted = true;
            mChromeClient.onGeolocationPermissionsShowPrompt(BdSailorWebView.this, origin,
                    callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            BdSailor.getInstance().getSailorClient().onStopLocation();
            mLocationStarted = false;
            mChromeClient.onGeolocationPermissionsHidePrompt(BdSailorWebView.this);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mChromeClient.onShowCustomView(BdSailorWebView.this, view, callback);
        }

        @Override
        public void onHideCustomView() {
            mChromeClient.onHideCustomView(BdSailorWebView.this);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mChromeClient.getVideoLoadingProgressView(BdSailorWebView.this);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            return mChromeClient.onShowFileChooser(BdSailorWebView.this, filePathCallback,
                    fileChooserParams);
        }

        @Override
        public void performLongClick(WebView view, WebView.HitTestResult result, int x, int y) {
            mChromeClientExt.performLongClickExt(BdSailorWebView.this, result, x, y);
        }
    }
}
