/*
 * Hosts a LightBrowserView inside a RelativeLayout and connects it to an optional action bar,
 * share and title callbacks, statistic reporting and a finish listener. The constructors build the
 * inner view and install the frame's own web view and chrome clients, which feed page progress,
 * titles and loading-view dismissal back into this class. The hosting screen is expected to
 * forward lifecycle, key, activity-result and low-memory events here, and to call onDestroy last,
 * because onDestroy clears mLightBrowserView and every later call then does nothing. A centred
 * loading view can be shown and hidden, and registered listeners are told each time it goes away.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.browser.BrowserType;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.card.callback.FlagCallback;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.ui.BdActionBar;

import java.util.ArrayList;

/**
 * LightBrowser framework.
 */
public class LightBrowserFrameWorkView extends RelativeLayout implements WebappAblityContainer.ProvideKeyboardListenerInterface, UtilsJavaScriptInterface.UrlShareCallback, LightBrowserView.LoadStateListener {
    public static final String TAG = "LightBrowserView";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Set by the constructors and cleared by onDestroy; most methods check it for null so that
     * calls after destruction do nothing.
     */
    public LightBrowserView mLightBrowserView;
    /**
     * Reset to 0 when a page starts and then updated from the chrome client's progress events.
     */
    public int mCurrentProgress;
    public FinishListener mListener;
    public EventCallBack mEventCallBack;
    public LoadingView mLoadingView;
    public UEStatisticCache mStatisticCallBack;

    public BdActionBar mBdActionBar;
    /**
     * Created lazily by addLoadingViewHidedListener; stays null until the first listener is added.
     */
    public ArrayList<FlagCallback> mLoadingViewHidedListeners;

    /**
     * Built on the first layout pass and reused, so every later layout posts the same instance.
     */
    public Runnable mKeyboardRunnable;
    public boolean mNeedListenKeyboard = false;
    public int mLastMesureBottomPosY = 0;
    /**
     * When true, a back key that the web view consumes also shows the action bar's left second
     * view, so the user can still close the page.
     */
    public boolean mIsShowCloseView = true;
    public View.OnClickListener mButtonClickListener = new ToolbarClickListener(this);

    /**
     * Called from finish() when the page wants to close; without a listener, finish() does
     * nothing, and the close statistic is not recorded either.
     */
    interface FinishListener {
        void onFinish();
    }

    public interface EventCallBack {
        public void share(String url, ShareUtils.CreateShareCloseLoopUrlListener listener);
        public void onTitleUpdated(String title);
        public void updataShareButtonState(boolean enable);
    }

    public LightBrowserFrameWorkView(Context context) {
        super(context);
        init(context);
    }

    public LightBrowserFrameWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LightBrowserFrameWorkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBdActionBar(BdActionBar bdActionBar) {
        mBdActionBar = bdActionBar;
    }

    /**
     * The view must exist before the clients are installed, because initWebViewClients skips the
     * work when mLightBrowserView is null.
     */
    private void init(Context context) {
        initView();
        initWebViewClients();
    }

    private void initView() {
        mLightBrowserView = new LightBrowserView(getContext(), this);
        addView(mLightBrowserView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Registers this frame for load success and failure, which turn the share button on or off
        // through the event callback.
        mLightBrowserView.setWebpageStatesChangedListener(this);
    }

    public void onRefresh() {
        if (mLightBrowserView != null) {
            mLightBrowserView.refresh();
        }
        // The statistic is recorded even when the inner view is gone and no refresh happens.
        notifyStatisticCallBack("015104");
    }

    public void onShare() {
        if (mLightBrowserView != null) {
            showShareDialog();
        }
        notifyStatisticCallBack("015107");
    }

    public void onClose() {
        notifyStatisticCallBack("015102");
        finish();
    }

    private void initWebViewClients() {
        if (mLightBrowserView != null) {
            mLightBrowserView.setExternalWebViewClient(new LightBrowserFrameWebViewClient());
            mLightBrowserView.setExternalWebChromeClient(new LightBrowserFrameWebChromeClient());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: either the inner view handles it (usually by going back
        // in history) or the frame finishes. Other keys are consumed only if the inner view takes
        // them.
        boolean consumed = true;
        if (mLightBrowserView != null && mLightBrowserView.onKeyDown(keyCode, event)) {
            if (mIsShowCloseView && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mBdActionBar != null) {
                    mBdActionBar.setLeftSecondViewVisibility(View.VISIBLE);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            consumed = false;
        }
        return consumed;
    }

    /**
     * Detaches the inner view first, then destroys it. Before KitKat, destruction is deferred by
     * 1500 ms through a posted task that holds the detached view. From KitKat on, it is destroyed
     * at once and any exception is only logged in debug builds.
     */
    public void onDestroy() {
        if (mLightBrowserView != null) {
            removeView(mLightBrowserView);
            final LightBrowserView tempLightBrowserView = mLightBrowserView;
            if (!APIUtils.hasKitKat()) {
                postDelayed(new DestroyViewTask(this, tempLightBrowserView), 1500);
            } else {
                try {
                    tempLightBrowserView.onDestroy();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "onDestroy - exception");
                        e.printStackTrace();
                    }
                }
            }
            mLightBrowserView = null;
        }
        // Listeners are notified even if no loading view was showing, then dropped, so they are
        // not kept past destruction.
        if (mLoadingViewHidedListeners != null) {
            notifyAllLoadingViewHidedListeners();
            mLoadingViewHidedListeners.clear();
        }
    }

    public void onResume() {
        if (mLightBrowserView != null) {
            mLightBrowserView.onResume();
        }
    }

    public void onPause() {
        if (mLightBrowserView != null) {
            mLightBrowserView.onPause();
        }
        // Pausing also removes any loading view, which notifies the loading-view listeners.
        hideLoadingView();
    }

    public void loadUrl(String url) {
        if (mLightBrowserView != null) {
            mLightBrowserView.loadUrl(url);
            if (DEBUG) {
                Log.d(TAG, "url is :" + url);
            }
        }
    }

    public void postUrl(String url, byte[] data) {
        // Empty or null URLs are ignored here, unlike loadUrl, which passes any value through.
        if (mLightBrowserView != null && !TextUtils.isEmpty(url)) {
            mLightBrowserView.postUrl(url, data);
        }
    }

    /**
     * Same flow as showShareDialog, but it checks that the LightBrowserWebView wrapper is non-null
     * and uses the ShareUrl listener classes instead of the SocialShare ones.
     */
    @Deprecated
    public void showScreenDialog() {
        if (mLightBrowserView != null) {
            LightBrowserWebView lightBrowserWebView = mLightBrowserView.getLightBrowserWebView();
            if (lightBrowserWebView != null) {
                String title = lightBrowserWebView.getWebView().getTitle();
                String url = lightBrowserWebView.getWebView().getUrl();
                if (mEventCallBack != null) {
                    mEventCallBack.share(url, new ShareUrlListener(this, title));
                } else {
                    ShareUtils.createShareCloseLoopUrl(url, null, false, BrowserType.LIGHT,
                            new ShareUrlFallbackListener(this, title));
                }
            }
        }
    }

    /**
     * Takes the title and URL from the current page. With an event callback, sharing goes through
     * it; otherwise ShareUtils builds the share URL directly with the LIGHT browser type.
     */
    public void showShareDialog() {
        if (mLightBrowserView != null) {
            BdSailorWebView bdSailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
            if (bdSailorWebView != null) {
                String title = bdSailorWebView.getTitle();
                String url = bdSailorWebView.getUrl();
                if (mEventCallBack != null) {
                    mEventCallBack.share(url, new SocialShareListener(this, title));
                } else {
                    ShareUtils.createShareCloseLoopUrl(url, null, false, BrowserType.LIGHT,
                            new SocialShareFallbackListener(this, title));
                }
            }
        }
    }

    public void updateToolBarState() {
    }

    public void setTitle(int resId) {
        updateTitle(getContext().getString(resId));
    }

    public void setTitle(String title) {
        updateTitle(title);
    }

    /**
     * Null titles are dropped, so a page without a title leaves the previous one in place.
     */
    private void updateTitle(String title) {
        if (mEventCallBack != null && title != null) {
            mEventCallBack.onTitleUpdated(title);
        }
    }

    private void updataShareButtonState(boolean enable) {
        if (mEventCallBack != null) {
            mEventCallBack.updataShareButtonState(enable);
        }
    }

    /**
     * Points the action bar's left zone at a listener that navigates the web view back;
     * setTitleBarLeftArrowIsActivityFinish instead points it at one that closes the page.
     */
    public void setTitleBarLeftArrowIsWebViewGoBack() {
        if (mBdActionBar != null) {
            mBdActionBar.setLeftZoneOnClickListener(new FrameWorkViewBackClickListener(this));
        }
    }

    public void setTitleBarLeftArrowIsActivityFinish() {
        if (mBdActionBar != null) {
            mBdActionBar.setLeftZoneOnClickListener(new FrameWorkViewCloseClickListener(this));
        }
    }


    /**
     * Interfaces are added only while the underlying web view exists and has not been destroyed.
     */
    public void addJavascriptInterface(Object object, String name) {
        if (mLightBrowserView != null) {
            BdSailorWebView bdSailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
            if (bdSailorWebView != null && !bdSailorWebView.isDestroyed()) {
                bdSailorWebView.addJavascriptInterface(object, name);
                if (DEBUG) {
                    Log.d(TAG, "invoke addJavascriptInterface : " + name);
                }
            }
        }
    }

    protected void setCurrentPageProgress(int progress) {
        mCurrentProgress = progress;
    }

    /**
     * The close statistic is recorded before onFinish so it can still read the live back-forward
     * list.
     */
    protected void finish() {
        if (mListener != null) {
            statisticWhenFinish();
            mListener.onFinish();
        }
    }

    /**
     * Reports the back-forward list size as the value, for example "3" after visiting three pages.
     * It reports "0" when the view is already destroyed or the list is null.
     */
    private void statisticWhenFinish() {
        int count = 0;
        if (mLightBrowserView != null) {
            BdSailorWebBackForwardList backForwardList = mLightBrowserView.getLightBrowserWebView().getWebView().copyBackForwardList();
            if (backForwardList != null) {
                count = backForwardList.getSize();
            }
        }
        notifyStatisticCallBack("015103", String.valueOf(count));
    }

    public void setFinishListener(FinishListener listener) {
        mListener = listener;
    }

    public void setEventCallBack(EventCallBack eventcallback) {
        mEventCallBack = eventcallback;
    }

    public void setStatisticCallBack(UEStatisticCache statisticCallBack) {
        mStatisticCallBack = statisticCallBack;
    }

    /**
     * Key-only statistics; silently skipped until setStatisticCallBack supplies a cache.
     */
    final void notifyStatisticCallBack(String key) {
        if (mStatisticCallBack != null) {
            mStatisticCallBack.addOnlyKeyUEStatisticCache(key);
        }
    }

    private void notifyStatisticCallBack(String key, String value) {
        if (mStatisticCallBack != null) {
            mStatisticCallBack.addOnlyValueUEStatisticCache(key, value);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mLightBrowserView != null) {
            mLightBrowserView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLowMemory() {
        if (mLightBrowserView != null) {
            mLightBrowserView.freeMemory();
        }
    }

    /**
     * Chrome client installed on the inner view; it calls the superclass first and then mirrors
     * progress and titles into this frame.
     */
    class LightBrowserFrameWebChromeClient extends BdSailorWebChromeClient {

        @Override
        public void onProgressChanged(BdSailorWebView view, int newProgress) {
            if (DEBUG) {
                Log.d(TAG, "onProgressChanged newProgress: " + newProgress);
            }
            super.onProgressChanged(view, newProgress);
            setCurrentPageProgress(newProgress);
            updateToolBarState();
        }

        @Override
        public void onReceivedTitle(BdSailorWebView webView, String title) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedTitle title: " + title);
            }
            super.onReceivedTitle(webView, title);
            updateTitle(title);
        }
    }

    class LightBrowserFrameWebViewClient extends BdSailorWebViewClient {

        /**
         * A new page resets the progress to 0 and removes any loading view, so the spinner never
         * overlaps page content.
         */
        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            if (DEBUG) {
                Log.d(TAG, "onPageStarted url: " + url);
            }
            super.onPageStarted(view, url, favicon);
            setCurrentPageProgress(0);
            updateToolBarState();
            hideLoadingView();
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            if (DEBUG) {
                Log.d(TAG, "onPageFinished url: " + url);
            }
            // After the load, the title is re-read from the inner view in case onReceivedTitle
            // never fired.
            super.onPageFinished(view, url);
            updateToolBarState();
            if (mLightBrowserView != null) {
                updateTitle(mLightBrowserView.getTitle());
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        updataShareButtonState(true);
    }

    @Override
    public void onLoadFailure() {
        updataShareButtonState(false);
    }

    /**
     * Unlike most methods here, this does not check for null and must not be called after
     * onDestroy.
     */
    public LightBrowserWebView getWebView() {
        return mLightBrowserView.getLightBrowserWebView();
    }

    public LightBrowserView getLightBrowserView() {
        return mLightBrowserView;
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener is notified at most once per hide.
     */
    public void addLoadingViewHidedListener(FlagCallback listener) {
        if (mLoadingViewHidedListeners == null) {
            mLoadingViewHidedListeners = new ArrayList<FlagCallback>();
        }
        if (!mLoadingViewHidedListeners.contains(listener)) {
            mLoadingViewHidedListeners.add(listener);
        }
    }

    public void removeLoadingViewHidedListener(FlagCallback listener) {
        if (mLoadingViewHidedListeners != null) {
            mLoadingViewHidedListeners.remove(listener);
        }
    }

    /**
     * Creates the loading view once and centres it; later calls only make it visible again and
     * change its message.
     */
    public void showLoadingView(int msgId) {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            loadingParams.addRule(CENTER_IN_PARENT);
            addView(mLoadingView, loadingParams);
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMsg(msgId);
    }

    /**
     * The view is removed and dropped, not just hidden, so the next showLoadingView builds a fresh
     * one.
     */
    public void hideLoadingView() {
        if (mLoadingView != null) {
            removeView(mLoadingView);
            notifyAllLoadingViewHidedListeners();
            mLoadingView = null;
        }
    }

    private void notifyAllLoadingViewHidedListeners() {
        if (mLoadingViewHidedListeners != null) {
            // Iterates over a copy, so a callback may remove itself from the list without breaking
            // the loop.
            FlagCallback[] listeners = mLoadingViewHidedListeners
                    .toArray(new FlagCallback[mLoadingViewHidedListeners.size()]);
            for (FlagCallback callback : listeners) {
                callback.notifyFlagChanged();
            }
        }
    }

    /**
     * Each layout pass posts the keyboard check to run after the layout completes.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mKeyboardRunnable == null) {
            mKeyboardRunnable = new FrameWorkKeyboardChecker(this);
        }
        post(mKeyboardRunnable);
    }

    /**
     * Reports the keyboard as shown when the window's visible area falls at least 15% of its own
     * height short of bottomPosY. Example: visible frame top 50, height 1000 and decor bottom 1920
     * give 150 + 1500 < 1870 for bottomPosY 1500, so the result is true.
     */
    final boolean isInputMethodShowed(int bottomPosY) {
        View decorView = getRootView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return ((int) (0.15f * rect.height())) + bottomPosY < (decorView.getBottom() - rect.top);
    }

    @Override
    public void setNeedKeyboardListen(boolean flag) {
        mNeedListenKeyboard = flag;
    }

    /**
     * Share requests from page script take the same path as the toolbar share button, including
     * its statistic.
     */
    @Override
    public void urlShare() {
        onShare();
    }

    protected void setIsShowCloseView(boolean isShowCloseView) {
        mIsShowCloseView = isShowCloseView;
    }
}
