// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the web kernel SDK's WebView (the kernel is an outside engine that no registry
 * serves). The page is rendered by Android's own android.webkit.WebView, held inside this frame:
 * loading, the back stack and JavaScript interfaces are handed on to it, and its callbacks are
 * handed on to this view's {@link WebViewClient} and {@link WebChromeClient}. The kernel-only
 * calls (ad block init, preconnect) do nothing, as with a kernel that is not loaded.
 */
public class WebView extends FrameLayout {

    /** What lies under a long-pressed point. */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        private final int mType;
        private final String mExtra;

        public HitTestResult(int type, String extra) {
            mType = type;
            mExtra = extra;
        }

        public int getType() {
            return mType;
        }

        public String getExtra() {
            return mExtra;
        }

        // The kernel's further details of the point; Android's WebView reports none of them.
        public String getExtra2() {
            return null;
        }

        public String getPageUrl() {
            return null;
        }

        public String getFrameUrl() {
            return null;
        }

        public String getOriginLinkUrl() {
            return null;
        }

        public String getOriginSrcUrl() {
            return null;
        }

        public String getOriginFrameSrcUrl() {
            return null;
        }
    }

    public enum WebViewState {
        NORMAL, PRELOAD, PAUSED
    }

    public enum WebViewType {
        NORMAL, SEARCH_RESULT, LANDING_PAGE
    }

    public enum SaveAsType {
        SAVE_AS_HTML_FOLDER, SAVE_AS_MHT
    }

    public interface PictureListener {
        void onNewPicture(WebView view, Picture picture);
    }

    private final android.webkit.WebView mWebView;
    private WebViewClient mClient = new WebViewClient();
    private WebChromeClient mChromeClient = new WebChromeClient();
    private WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new ClientAdapter());
        mWebView.setWebChromeClient(new ChromeClientAdapter());
    }

    private final WebViewProvider mProvider = new WebViewProvider();
    private VideoPlayerFactory mVideoPlayerFactory;
    /** The address whose load failed while the client's error page stands in for it, or null. */
    private String mErrorPageUrl;

    public WebViewProvider getWebViewProvider() {
        return mProvider;
    }

    /** The Android WebView that renders this view's pages. */
    public android.webkit.WebView getSystemWebView() {
        return mWebView;
    }

    public static void AdBlockInitInternel(String filesDirPath, boolean init) {
    }

    public static void preconnectUrl(String url, Context context) {
    }

    /** Data preloading is done by the kernel, which is not there: nothing is preloaded. */
    public static void startPreload(String url) {
    }

    public static void cancelPreload(String url) {
    }

    public android.net.http.SslCertificate getCertificate() {
        return mWebView.getCertificate();
    }

    /** Keeps the factory the kernel asks for a page's video players; no kernel is loaded, so nothing asks. */
    public void setVideoPlayerFactory(VideoPlayerFactory factory) {
        mVideoPlayerFactory = factory;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client != null ? client : new WebViewClient();
    }

    public WebViewClient getWebViewClient() {
        return mClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client != null ? client : new WebChromeClient();
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mWebView.getSettings());
        }
        return mSettings;
    }

    public void loadUrl(String url) {
        leaveErrorPage(url);
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, java.util.Map<String, String> headers) {
        leaveErrorPage(url);
        mWebView.loadUrl(url, headers);
    }

    /** A page address (not a script run in the page) ends the error page shown in its place. */
    private void leaveErrorPage(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            mErrorPageUrl = null;
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        mWebView.evaluateJavascript(script,
                callback == null ? null : value -> callback.onReceiveValue(value));
    }

    /** Tells the listener of each new picture of the page. */
    @SuppressWarnings("deprecation")
    public void setPictureListener(final PictureListener listener) {
        mWebView.setPictureListener(listener == null ? null
                : (view, picture) -> listener.onNewPicture(WebView.this, picture));
    }

    public void saveState(android.os.Bundle outState) {
        mWebView.saveState(outState);
    }

    public void restoreState(android.os.Bundle inState) {
        mWebView.restoreState(inState);
    }

    /** A PAUSED view stops its page's work; NORMAL runs it again. */
    public void setWebViewState(WebViewState state) {
        if (state == WebViewState.PAUSED) {
            mWebView.onPause();
        } else if (state == WebViewState.NORMAL) {
            mWebView.onResume();
        }
    }

    /** What kind of page the view shows; the kernel tunes loading by it, Android's WebView not. */
    public void setWebViewType(WebViewType type) {
    }

    // The kernel's night mode colours and its top controls (a bar that scrolls with the page).
    // Android's WebView has neither, so these settings have no effect here.
    public void setTextNightColor(int color) {
    }

    public void setImageNightColor(int color) {
    }

    public void setLinkTextNightColor(int color) {
    }

    public void setBackgroundNightColor(int color) {
    }

    public void setBorderNightColor(int color) {
    }

    public void setBigPluginTextNightColor(int color) {
    }

    public void setNightModeColorStyle(int style) {
    }

    public void setDefaultLinkTextNightColor(int color) {
    }

    public void setVisitedLinkNightColor(int color) {
    }

    public void setTopControlsHeight(int height, boolean overlay) {
    }

    public void updateTopControlsState(boolean show, boolean animate, boolean lock) {
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    /** While an error page stands in for a page, reloading tries that page's address again. */
    public void reload() {
        if (mErrorPageUrl != null) {
            loadUrl(mErrorPageUrl);
        } else {
            mWebView.reload();
        }
    }

    public void stopLoading() {
        mWebView.stopLoading();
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

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public int getProgress() {
        return mWebView.getProgress();
    }

    /** How many screen pixels one page pixel takes. */
    public float getScale() {
        return getSystemWebView().getScale();
    }

    /** The kernel's touch mode: Android's web view reports none, so 0. */
    public int getTouchMode() {
        return 0;
    }

    /** The kernel's page picture cache: Android's web view keeps none, so nothing changes. */
    public void setCachePictureEnabled(boolean enabled) {
    }

    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = mWebView.getHitTestResult();
        return result == null ? null : new HitTestResult(result.getType(), result.getExtra());
    }

    public WebBackForwardList copyBackForwardList() {
        return com.baidu.webkit.sdk.system.WebBackForwardListImpl.from(
                mWebView.copyBackForwardList());
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        mWebView.clearFormData();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }

    /** Hands on Android's page callbacks to this view's client. */
    private final class ClientAdapter extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            mClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode,
                String description, String failingUrl) {
            mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            // The kernel shows the error page its client gives in place of the failed page.
            String content = mClient.onGetErrorContent(WebView.this, errorCode, description,
                    failingUrl);
            if (content != null) {
                mErrorPageUrl = failingUrl;
                mWebView.loadDataWithBaseURL(failingUrl, content, "text/html", "UTF-8", failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view,
                android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            mClient.onReceivedSslError(WebView.this,
                    com.baidu.webkit.sdk.system.SslErrorHandlerImpl.from(handler), error);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(
                android.webkit.WebView view, String url) {
            WebResourceResponse response = mClient.shouldInterceptRequest(WebView.this, url);
            return response == null ? null : response.toSystem();
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view,
                android.webkit.HttpAuthHandler handler, String host, String realm) {
            mClient.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler(handler), host,
                    realm);
        }

        @Override
        public void onFormResubmission(android.webkit.WebView view, android.os.Message dontResend,
                android.os.Message resend) {
            mClient.onFormResubmission(WebView.this, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url,
                boolean isReload) {
            mClient.doUpdateVisitedHistory(WebView.this, url, isReload);
        }
    }

    /** Hands on Android's chrome callbacks to this view's chrome client. */
    private final class ChromeClientAdapter extends android.webkit.WebChromeClient {
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message,
                android.webkit.JsResult result) {
            return mChromeClient.onJsAlert(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message,
                android.webkit.JsResult result) {
            return mChromeClient.onJsConfirm(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message,
                String defaultValue, android.webkit.JsPromptResult result) {
            return mChromeClient.onJsPrompt(WebView.this, url, message, defaultValue,
                    new JsPromptResult(result));
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog,
                boolean isUserGesture, android.os.Message resultMsg) {
            return mChromeClient.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            mChromeClient.onCloseWindow(WebView.this);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                android.webkit.GeolocationPermissions.Callback callback) {
            mChromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            mChromeClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            mChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            mChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            mChromeClient.onReceivedIcon(WebView.this, icon);
        }

        @Override
        public void onShowCustomView(android.view.View view,
                android.webkit.WebChromeClient.CustomViewCallback callback) {
            mChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            mChromeClient.onHideCustomView();
        }

        @Override
        public android.view.View getVideoLoadingProgressView() {
            return mChromeClient.getVideoLoadingProgressView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView,
                android.webkit.ValueCallback<android.net.Uri[]> filePathCallback,
                final android.webkit.WebChromeClient.FileChooserParams params) {
            return mChromeClient.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                    new WebChromeClient.FileChooserParams() {
                        @Override
                        public String[] getAcceptTypes() {
                            return params.getAcceptTypes();
                        }

                        @Override
                        public boolean isCaptureEnabled() {
                            return params.isCaptureEnabled();
                        }
                    });
        }
    }
}
