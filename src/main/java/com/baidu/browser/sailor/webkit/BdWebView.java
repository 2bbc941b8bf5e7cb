package com.baidu.browser.sailor.webkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.platform.featurecenter.SailorBaseFeature;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbilityExt;
import com.baidu.webkit.sdk.WebView;

/**
 * The browser engine's web view: a kernel {@link WebView} that knows whether it is destroyed and
 * which error its last load ended with.
 */
public class BdWebView extends WebView {
    private boolean mDestroyed;
    private int mErrorCode;
    private String mErrorUrl;
    private final ViewDelegate mViewDelegate = new ViewDelegate();
    private UserData mUserData = new UserData();
    private ClickData mClickData;
    private String mCurrentUrl;
    private Handler mHandler;
    private final SecureProcessor mSecureProcessor = new SecureProcessor();
    private com.baidu.browser.sailor.BdSailorWebSettings mWebSettings;

    /** What a web view is for over its life: PRELOAD marks one that loads a page ahead. */
    public enum LifecycleTag {
        PRELOAD
    }

    public BdWebView(Context context) {
        super(context);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * The page that led to the current one: the URL of the back-stack entry before it, or null on
     * the first entry.
     */
    public String getReferer() {
        com.baidu.webkit.sdk.WebBackForwardList list = copyBackForwardList();
        if (list == null || list.getCurrentIndex() < 1) {
            return null;
        }
        com.baidu.webkit.sdk.WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
        return item == null ? null : item.getUrl();
    }

    /** Whether the feature is switched on and was enabled for this web view. */
    public boolean isFeatureEnabled(SailorFeature feature) {
        return feature != null && feature.isEnable(this);
    }

    /** The engine's settings of this web view, on the Android settings that render it. */
    public com.baidu.browser.sailor.BdSailorWebSettings getWebSettings() {
        if (mWebSettings == null) {
            mWebSettings = new com.baidu.browser.sailor.BdSailorWebSettings(
                    getSystemWebView().getSettings());
        }
        return mWebSettings;
    }

    public SecureProcessor getSecureProcessor() {
        return mSecureProcessor;
    }

    /** Keeps the URL the page moved to, as the web view client last saw it. */
    public void updateCurrentUrl(String url) {
        mCurrentUrl = url;
    }

    /** The page's state (its URL or load) changed: the view is drawn again. */
    public void notifyStateChanged() {
        invalidate();
    }

    /** The system kernel finished the page without an error: no failed URL is kept. */
    public void onPageLoadedWithSysWebkit() {
        mErrorUrl = null;
    }

    /** The back/forward history of this web view, as it is now. */
    public HistoryList getBackForwardList() {
        final com.baidu.webkit.sdk.WebBackForwardList list = copyBackForwardList();
        return new HistoryList() {
            @Override
            public BdWebHistoryItem getCurrent() {
                return getItemAt(getCurrentPosition());
            }

            @Override
            public BdWebHistoryItem getItemAt(int position) {
                if (list == null || position < 0 || position >= list.getSize()) {
                    return null;
                }
                com.baidu.webkit.sdk.WebHistoryItem item = list.getItemAtIndex(position);
                return item == null ? null : new BdWebHistoryItem(item);
            }

            @Override
            public int getCurrentPosition() {
                return list == null ? -1 : list.getCurrentIndex();
            }

            @Override
            public int size() {
                return list == null ? 0 : list.getSize();
            }
        };
    }

    public UserData getUserData() {
        return mUserData;
    }

    /** A null user data is replaced by an empty one. */
    public void setUserData(UserData userData) {
        mUserData = userData != null ? userData : new UserData();
    }

    /** The link last clicked in the page, or null once it has been used. */
    public ClickData getClickData() {
        return mClickData;
    }

    public void setClickData(ClickData clickData) {
        mClickData = clickData;
    }

    /**
     * Lets the page call the ability as window[name].jsExec(action, data, callback), or
     * jsExecWithResult for an answer at once; a later ability of the same name replaces it. A
     * feature learns which web view called it, so its answer goes back to that page.
     */
    public void addJsAbility(final IJsAbility ability, String name) {
        if (ability == null || name == null || isDestroyed()) {
            return;
        }
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void jsExec(String action, String data, String callback) {
                if (ability instanceof SailorBaseFeature) {
                    ((SailorBaseFeature) ability).setCurrentWebView(BdWebView.this);
                }
                ability.jsExec(action, data, callback);
            }

            /** An ability that answers at once gives its value back; any other gives "". */
            @JavascriptInterface
            public String jsExecWithResult(String action, String data, String callback) {
                return ability instanceof IJsAbilityExt
                        ? ((IJsAbilityExt) ability).jsExecWithResult(action, data, callback) : "";
            }
        }, name);
    }

    public void removeJsAbility(String name) {
        if (name != null && !isDestroyed()) {
            removeJavascriptInterface(name);
        }
    }

    /**
     * The handler the engine posts this view's page messages to: the window's while the view is
     * attached, else one on the main thread, so there is one from the view's creation on.
     */
    @Override
    public Handler getHandler() {
        Handler handler = super.getHandler();
        if (handler == null) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            handler = mHandler;
        }
        return handler;
    }

    public boolean isWebViewReady() {
        return !mDestroyed;
    }

    @Override
    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            super.destroy();
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorUrl(String errorUrl) {
        mErrorUrl = errorUrl;
    }

    /** The view that draws and scrolls the page. */
    public android.webkit.WebView getWebView() {
        return getSystemWebView();
    }

    public void clearView() {
        loadUrl("about:blank");
    }

    public void goBackOrForward(int steps) {
        getSystemWebView().goBackOrForward(steps);
    }

    public void pauseMedia() {
        getSystemWebView().onPause();
    }

    public void resumeMedia() {
        getSystemWebView().onResume();
    }

    public ViewDelegate getViewDelegate() {
        return mViewDelegate;
    }

    /**
     * What features see of this web view: the view group it draws in and the history it belongs
     * to (none until a multi-web-view control takes it).
     */
    public class ViewDelegate {
        WebHistory mHistory;

        public ViewGroup getViewGroup() {
            return BdWebView.this;
        }

        public WebHistory getHistory() {
            return mHistory;
        }
    }
}
