package com.baidu.searchbox.lightbrowser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.ui.BdMultiStateView;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.WebChromeClient;

/**
 * The page area of the light browser screens: the page's web view, with a loading view while the
 * page loads and an error view (with retry) when it fails. The screen hears of the page through
 * its own web view and chrome clients, which this view calls after its own handling, and of the
 * load's end through its LoadStateListener.
 */
public class LightBrowserView extends FrameLayout {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "LightBrowserView";
    private static final String WISE_SEARCH_JS_INTERFACE_NAME = "Bdbox_android_wisesearch";
    private static final int REQUEST_FILE_CHOOSER = 0x4c42;
    private static final int REQUEST_LOCATION = 0x4c43;
    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOAD_FAILURE = 2;
    private static final int MSG_LOAD_FAILURE_NO_CODE = 3;

    /** Told when the page has loaded or has failed to load. */
    public interface LoadStateListener {
        void onLoadSuccess();

        void onLoadFailure();
    }

    /** Lets the search result page say that it has rendered before the load ends. */
    public static class WiseSearchJavaScriptObject {
        public final LightBrowserView this$0;

        public WiseSearchJavaScriptObject(LightBrowserView view) {
            this.this$0 = view;
        }

        @JavascriptInterface
        public void progressCompleted() {
            this$0.post(new ProgressCompletedRunnable(this));
        }
    }

    /** The page's web view. */
    public final LightBrowserWebView mExploreView;
    public final BdMultiStateView mStateView;
    /** How the loading view looks (the shimmer type). */
    public final int mMode;
    public BdSailorWebViewClient mExternalWebViewClient;
    public BdSailorWebChromeClient mExternalWebChromeClient;
    public BdSailorWebViewClientExt mExternalWebViewClientExt;
    public LoadStateListener mLoadStateListener;
    /** The image and page of the last long press on a picture. */
    public String mImageUrl;
    public String mUrl;
    public boolean mNeedListenKeyboard = false;
    public int mLastMesureBottomPosY = 0;
    private final LoadStatusHandler mHandler = new LoadStatusHandler(this);
    private KeyboardChecker mKeyboardChecker;
    private boolean mLoadFailed;
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mLocationOrigin;
    private GeolocationPermissions.Callback mLocationCallback;

    public LightBrowserView(Context context) {
        this(context, null, 0);
    }

    public LightBrowserView(Context context, int mode) {
        this(context, null, mode);
    }

    public LightBrowserView(Context context, LoadStateListener listener) {
        this(context, listener, 0);
    }

    public LightBrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, null, 0);
    }

    public LightBrowserView(Context context, LoadStateListener listener, int mode) {
        this(context, null, listener, mode);
    }

    private LightBrowserView(Context context, AttributeSet attrs, LoadStateListener listener, int mode) {
        super(context, attrs);
        mMode = mode;
        mLoadStateListener = listener;
        mExploreView = new LightBrowserWebView(context);
        mStateView = new BdMultiStateView(context);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BdSailorWebView webView = mExploreView.getWebView();
        mStateView.setViewForState(webView, BdMultiStateView.ViewState.CONTENT);
        BdShimmerView loadingView = new BdShimmerView(context);
        loadingView.setType(mode);
        setLoadingView(loadingView);
        NetworkErrorView errorView = new NetworkErrorView(context);
        errorView.setReloadClickListener(new RetryClickListener(this));
        setErrorView(errorView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClientExt(new WebViewClientExt());
        webView.addJavascriptInterface(new WiseSearchJavaScriptObject(this), WISE_SEARCH_JS_INTERFACE_NAME);
    }

    private class WebViewClient extends BdSailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            if (mExploreView.dispatchScheme(url)) {
                return true;
            }
            try {
                if (BaseWebView.handleSpecialScheme(view.getContext(), url, null)) {
                    return true;
                }
            } catch (BaseWebView.NoActivityException e) {
                return true;
            }
            return mExternalWebViewClient != null && mExternalWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            mLoadFailed = false;
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            if (!mLoadFailed) {
                onLoadSuccess();
            }
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
            onLoadFailure(errorCode);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }
    }

    private class WebViewClientExt extends BdSailorWebViewClientExt {
        @Override
        public void onPageBackOrForwardExt(BdSailorWebView view, int step) {
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPageBackOrForwardExt(view, step);
            }
        }

        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView view, String url) {
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstScreenPaintFinishedExt(view, url);
            }
        }
    }

    private class ChromeClient extends BdSailorWebChromeClient {
        @Override
        public void onProgressChanged(BdSailorWebView view, int newProgress) {
            if (newProgress == 100) {
                hideLoadingView();
            }
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(BdSailorWebView view, String title) {
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onCloseWindow(BdSailorWebView view) {
            new WebViewCloseWindowListener(mExploreView).onClose();
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onCloseWindow(view);
            }
        }

        @Override
        public boolean onShowFileChooser(BdSailorWebView view, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            if (mExternalWebChromeClient != null
                    && mExternalWebChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams)) {
                return true;
            }
            if (!(getContext() instanceof Activity) || fileChooserParams == null) {
                return false;
            }
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            String[] types = fileChooserParams.getAcceptTypes();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(types != null && types.length > 0 && !TextUtils.isEmpty(types[0]) ? types[0] : "*/*");
            try {
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            } catch (android.content.ActivityNotFoundException e) {
                mFilePathCallback = null;
                return false;
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(BdSailorWebView view, String origin,
                GeolocationPermissions.Callback callback) {
            Context context = getContext();
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else if (context instanceof Activity) {
                mLocationOrigin = origin;
                mLocationCallback = callback;
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return mExploreView;
    }

    public UnifiedDispatcher getDispatcher() {
        return mExploreView.getDispatcher();
    }

    /** Lets the screen take the answers of the schemes its page opens. */
    public void setCallbackHandler(CallbackHandler handler) {
        mExploreView.setCallbackHandler(handler);
    }

    public BdMultiStateView getStateView() {
        return mStateView;
    }

    public void setExternalWebViewClient(BdSailorWebViewClient client) {
        mExternalWebViewClient = client;
    }

    public void setExternalWebChromeClient(BdSailorWebChromeClient client) {
        mExternalWebChromeClient = client;
    }

    public void setExternalWebChromeClientExt(BdSailorWebViewClientExt client) {
        mExternalWebViewClientExt = client;
    }

    public void setWebpageStatesChangedListener(LoadStateListener listener) {
        mLoadStateListener = listener;
    }

    public void setLoadingView(View view) {
        mStateView.setViewForState(view, BdMultiStateView.ViewState.LOADING);
    }

    public void setErrorView(View view) {
        mStateView.setViewForState(view, BdMultiStateView.ViewState.ERROR);
    }

    public void showLoadingView() {
        mStateView.showState(BdMultiStateView.ViewState.LOADING, true);
        View view = mStateView.getViewForState(BdMultiStateView.ViewState.LOADING);
        if (view instanceof BdShimmerView) {
            ((BdShimmerView) view).startShimmerAnimation();
        }
    }

    public void hideLoadingView() {
        View view = mStateView.getViewForState(BdMultiStateView.ViewState.LOADING);
        if (view instanceof BdShimmerView) {
            ((BdShimmerView) view).stopShimmerAnimation();
        }
        mStateView.showState(BdMultiStateView.ViewState.LOADING, false);
    }

    /** Shows the error view in place of the page; the code is the failed load's. */
    public void showErrorView(int errorCode) {
        if (DEBUG) {
            Log.d(TAG, "showErrorView " + errorCode);
        }
        hideLoadingView();
        mStateView.showState(BdMultiStateView.ViewState.ERROR, true);
    }

    public void hideErrorView() {
        mStateView.showState(BdMultiStateView.ViewState.ERROR, false);
    }

    private void onLoadSuccess() {
        Message.obtain(mHandler, MSG_LOAD_SUCCESS).sendToTarget();
        if (mLoadStateListener != null) {
            mLoadStateListener.onLoadSuccess();
        }
    }

    /** The page failed to load with the error code: the error view shows. */
    public void onLoadFailure(int errorCode) {
        mLoadFailed = true;
        Message.obtain(mHandler, MSG_LOAD_FAILURE, errorCode, 0).sendToTarget();
        if (mLoadStateListener != null) {
            mLoadStateListener.onLoadFailure();
        }
    }

    /** The page failed to load (the network is gone): the error view shows. */
    public void onLoadFailure() {
        mLoadFailed = true;
        Message.obtain(mHandler, MSG_LOAD_FAILURE_NO_CODE, 0, 0).sendToTarget();
        if (mLoadStateListener != null) {
            mLoadStateListener.onLoadFailure();
        }
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
            hideErrorView();
            showLoadingView();
        }
        mExploreView.loadUrl(url);
    }

    public void postUrl(String url, byte[] postData) {
        hideErrorView();
        showLoadingView();
        mExploreView.getWebView().getCurrentWebView().getSystemWebView().postUrl(url, postData);
    }

    public void refresh() {
        hideErrorView();
        mExploreView.reload();
    }

    public void goBack() {
        mExploreView.goBack();
    }

    public void goForward() {
        if (mExploreView.getWebView().canGoForward()) {
            mExploreView.getWebView().goForward();
        }
    }

    public void stop() {
        mExploreView.getWebView().stopLoading();
        hideLoadingView();
    }

    public String getTitle() {
        return mExploreView.getWebView().getTitle();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mExploreView.onKeyDown(keyCode, event);
    }

    public void onResume() {
        mExploreView.getWebView().onResume();
    }

    public void onPause() {
        mExploreView.getWebView().onPause();
    }

    /** The system is low on memory: the page's cache is dropped. */
    public void freeMemory() {
        mExploreView.getWebView().getCurrentWebView().getSystemWebView().freeMemory();
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mExploreView.getWebView().destroy();
    }

    /** Hands the file the user chose for the page's file input to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            mFilePathCallback = null;
        }
    }

    /** Answers the page's request for the device's position with the user's choice. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION && mLocationCallback != null) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            mLocationCallback.invoke(mLocationOrigin, granted, false);
            mLocationCallback = null;
            mLocationOrigin = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mKeyboardChecker == null) {
            mKeyboardChecker = new KeyboardChecker(this);
        }
        post(mKeyboardChecker);
    }

    /** True when the visible frame ends well above the view's bottom: the soft keyboard shows. */
    final boolean isInputMethodShowed(int bottomPosY) {
        View decorView = getRootView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return ((int) (0.15f * rect.height())) + bottomPosY < (decorView.getBottom() - rect.top);
    }
}
