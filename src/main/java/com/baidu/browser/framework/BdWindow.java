package com.baidu.browser.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.browser.abblock.BdActiveAdBlockJsBridge;
import com.baidu.browser.explore.BdExploreView;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.ISailorWebSettingsExt;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.searchbox.search.enhancement.RecommendWordInfo;
import com.baidu.searchbox.search.enhancement.data.SubscribeStateData;
import com.baidu.searchbox.search.enhancement.data.UrlState;
import com.baidu.searchbox.search.enhancement.recommend.RecommendGuideView;
import com.baidu.searchbox.search.enhancement.ui.RecommendView;
import com.baidu.searchbox.search.enhancement.ui.SubscribeRecommendView;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.WebView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One browser window (tab): it holds the explore view whose web view shows the window's page,
 * remembers the window it was opened from, and keeps the search box state of its page while
 * another window is in front.
 */
public class BdWindow extends FrameLayout {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String KEY_URL = "bdwindow_url";
    private static final String KEY_INCOGNITO = "bdwindow_incognito";
    private static final String KEY_TITLE = "bdwindow_title";
    /** UBC event of the page's statistics requests (TcStatisticJsInterface). */
    private static final String TC_REQUEST_UBC_ID = "tc_request";

    public BdFrameView mFrameView;
    public BdExploreView mExploreView;
    public WindowsListener mWindowsListener;
    public SearchBoxStateInfo mSearchBoxStateInfo;
    public Handler mHandler;
    /** The subscribe bar or recommended words shown over the page, if any. */
    private RecommendView mRecommendView;
    public int mLastSafeLevel = 0;
    public int mCurrentPageProgress = 0;
    public WindowStatistic mStatistic;
    public TtsJsInterface mTtsJsInterface;
    private BdWindow mBackWindow;
    private boolean mIncognito;
    private long mLastViewedTime;
    private String mUrlForNewWindow;
    private String mCurrentUrl;
    private String mTitle;
    private String mAppId;
    private boolean mFullScreenMode;
    private boolean mRiskyForbiddenForward;
    private WebView.HitTestResult mLastHitResult;
    private final String mWindowTabId;
    private int mSearchResultMode;
    private String mSugQuery;
    private String mSugUrl;

    /** What a window asks of the container that holds all windows. */
    public interface WindowsListener {
        BdWindow createNewWindow(BdWindow fromWindow);

        BdWindow getCurrentWindow();

        BdWindow getWindowAt(int index);

        int getWindowIndex(BdWindow window);
    }

    public BdWindow(Context context) {
        super(context);
        mHandler = new WindowHandler(this);
        mWindowTabId = String.valueOf(System.identityHashCode(this));
        mStatistic = new WindowStatistic(context, mWindowTabId);
        mSearchBoxStateInfo = new SearchBoxStateInfo(context);
        mExploreView = new BdExploreView(context);
        mExploreView.setBdWindow(this);
        // The window follows its page's loads: their URL, progress and title, and the frame's bar.
        mExploreView.setExternalWebViewClient(new BdWindowWebViewClient());
        if (mExploreView.getDispatcher() != null) {
            // The page's searchbox scheme changes the search tab of this window's search box.
            mExploreView.getDispatcher().registerDispatcher("searchbox", new WindowSearchboxAdapter(this));
        }
        BdSailorWebView webView = mExploreView.getWebView();
        if (webView != null) {
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The window's own page bridges, and the ad block's, which its detection script calls.
            mTtsJsInterface = new TtsJsInterface();
            webView.addJavascriptInterface(new JavaScriptInterface(), "Bdbox_android_jsbridge");
            webView.addJavascriptInterface(new PrefetchInterface(), "Bdbox_android_prefetch");
            webView.addJavascriptInterface(new GobackJSInterface(), "Bdbox_android_goback");
            webView.addJavascriptInterface(new SearchEnhanceJSInterface(), "Bdbox_android_searchenhance");
            webView.addJavascriptInterface(new TcStatisticJsInterface(), "Bdbox_android_tcstatistic");
            webView.addJavascriptInterface(mTtsJsInterface, "Bdbox_android_tts");
            webView.addJavascriptInterface(new BdActiveAdBlockJsBridge(), "bd_activeadblock");
        }
    }

    public BdFrameView getFrameView() {
        return mFrameView;
    }

    /** The page asked to close its window (window.close()). */
    public void doCloseWindow() {
        if (mFrameView != null) {
            mFrameView.onCloseTab(this);
        }
    }

    public void setWindowsListener(WindowsListener listener) {
        mWindowsListener = listener;
    }

    public BdExploreView getExploreView() {
        return mExploreView;
    }

    public boolean isIncognito() {
        return mIncognito;
    }

    public void setIncognito(boolean incognito) {
        mIncognito = incognito;
    }

    public BdWindow getBackWindow() {
        return mBackWindow;
    }

    public void setBackWindow(BdWindow backWindow) {
        mBackWindow = backWindow;
    }

    public void setLastViewedTime(long time) {
        mLastViewedTime = time;
    }

    public void setFullScreenMode(boolean fullScreen) {
        mFullScreenMode = fullScreen;
        if (mSearchBoxStateInfo != null) {
            mSearchBoxStateInfo.setFullScreenMode(fullScreen);
        }
    }

    public void clearAppId() {
        mAppId = null;
    }

    /** Loads the URL in this window's web view. */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || mExploreView == null) {
            return;
        }
        mCurrentUrl = url;
        BdSailorWebView webView = mExploreView.getWebView();
        if (webView != null && !webView.isDestroyed()) {
            webView.loadUrl(url);
        }
    }

    /** Shows the page text in this window's web view as the page at baseUrl. */
    public void loadDataWithBaseUrl(String baseUrl, String data) {
        if (TextUtils.isEmpty(data) || mExploreView == null) {
            return;
        }
        mCurrentUrl = baseUrl;
        BdSailorWebView webView = mExploreView.getWebView();
        if (webView != null && !webView.isDestroyed()) {
            webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", baseUrl);
        }
    }

    /** Runs a script in the page: a "javascript:" URL is loaded as it is. */
    public void loadJavaScript(String script) {
        if (TextUtils.isEmpty(script) || mExploreView == null) {
            return;
        }
        BdSailorWebView webView = mExploreView.getWebView();
        if (webView != null && !webView.isDestroyed()) {
            webView.loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
        }
    }

    /** A window opened for a URL loads it once its opening animation is over. */
    public void setUrlForNewWindow(String url) {
        mUrlForNewWindow = url;
    }

    public void loadUrlAfterNewWindowAnimation() {
        if (mUrlForNewWindow != null) {
            String url = mUrlForNewWindow;
            mUrlForNewWindow = null;
            loadUrl(url);
        }
    }

    public void preloadBlankPage() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed() && TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl("about:blank");
        }
    }

    public void reload() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed()) {
            webView.reload();
        }
    }

    public boolean canGoBack() {
        return mExploreView != null && mExploreView.canGoBack();
    }

    public void goBack() {
        if (mExploreView != null) {
            mExploreView.goBack();
        }
    }

    /** The URL the web view shows, or the one last asked for while the view has none yet. */
    public String getUrl() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed() && !TextUtils.isEmpty(webView.getUrl())) {
            return webView.getUrl();
        }
        return mCurrentUrl;
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    public String getTitle() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed() && !TextUtils.isEmpty(webView.getTitle())) {
            return webView.getTitle();
        }
        return mTitle;
    }

    public VisitedSiteItem getVisitedSite() {
        return mExploreView != null ? mExploreView.getVisitedSite() : null;
    }

    /** The link URL of the element last long-pressed, if it was a link or an image. */
    public String getAnchorUrl() {
        return mLastHitResult != null ? mLastHitResult.getExtra() : null;
    }

    public WebView.HitTestResult getLastHitResult() {
        return mLastHitResult;
    }

    public void setLastHitResult(WebView.HitTestResult hitResult) {
        mLastHitResult = hitResult;
    }

    /** Keeps the visible search box state for when this window comes back to the front. */
    public void loadSearchBoxStateInfo(SearchBoxStateInfo info) {
        if (info != null && mSearchBoxStateInfo != null) {
            mSearchBoxStateInfo.loadSearchBoxStateInfo(info);
        }
    }

    /** Draws the window into a bitmap of the given size (scaled down when asked to). */
    public Bitmap captureSnapshot(int width, int height, boolean scaled) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        if (scaled && getWidth() > 0 && getHeight() > 0) {
            canvas.scale((float) width / getWidth(), (float) height / getHeight());
        }
        draw(canvas);
        return bitmap;
    }

    /** The window's snapshot, cropped to the centre square, for the search box of a page. */
    public Bitmap getCenterCropBitmap(String url) {
        if (!TextUtils.equals(url, getUrl()) || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        int side = Math.min(getWidth(), getHeight());
        Bitmap full = captureSnapshot(getWidth(), getHeight(), false);
        return Bitmap.createBitmap(full, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
    }

    /** Asks for the safety level of the URL's site and shows it (see SafeLevelApplyRunnable). */
    public void setUrlSafeLevel(String url, SafeUrlInfo info, int displayMode) {
        mHandler.post(new SafeLevelApplyRunnable(this, info, url, displayMode));
    }

    public void resetRiskyForbiddenForward() {
        mRiskyForbiddenForward = false;
    }

    public void showRiskyDialog(String from) {
        mRiskyForbiddenForward = true;
        Toast.makeText(getContext(), R.string.safeurl_popup_risky_title_no_guard, Toast.LENGTH_LONG).show();
    }

    public void showFakeBaiduDialog(String from) {
        mRiskyForbiddenForward = true;
        Toast.makeText(getContext(), R.string.safeurl_dialog_title_fake_baidu_zeus, Toast.LENGTH_LONG).show();
    }

    public void showCreateWindowFailedToast() {
        Toast.makeText(getContext(), mIncognito ? R.string.multi_window_incognito_new_upper_toast
                : R.string.multi_window_normal_new_upper_toast, Toast.LENGTH_SHORT).show();
    }

    /** Refreshes the page (shown again, or the installed packages changed); reading aloud stops. */
    public void refreshUseCallack() {
        if (mTtsJsInterface != null) {
            mTtsJsInterface.stopTtsIfNeeded();
        }
        reload();
    }

    public void urlOnFocus() {
        if (mStatistic != null) {
            mStatistic.urlOnFocus();
        }
    }

    public void urlOutFocus() {
        if (mFrameView != null && mFrameView.getSearchbox() != null) {
            loadSearchBoxStateInfo(mFrameView.getSearchbox().getSearchboxStateInfo());
        }
    }

    public void updateUIForNight(boolean nightMode) {
        if (mExploreView != null) {
            mExploreView.updateUIForNight(nightMode);
        }
    }

    public void onPause() {
        if (mExploreView != null) {
            mExploreView.onPause();
        }
    }

    public void onResume() {
        if (mExploreView != null) {
            mExploreView.onResume();
        }
    }

    /** Frees the memory that a hidden window can rebuild: its page's in-memory cache. */
    public void freeMemory() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed()) {
            webView.getCurrentWebView().clearCache(false);
        }
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mExploreView != null) {
            removeAllViews();
            mExploreView.release();
        }
        mBackWindow = null;
        mWindowsListener = null;
    }

    public void saveStateToBundle(Bundle bundle) {
        if (bundle == null || mWindowsListener == null) {
            return;
        }
        Bundle state = new Bundle();
        state.putString(KEY_URL, getUrl());
        state.putString(KEY_TITLE, getTitle());
        state.putBoolean(KEY_INCOGNITO, mIncognito);
        bundle.putBundle(stateKey(mWindowsListener.getWindowIndex(this)), state);
    }

    /** The key under which the window at this index keeps its state in the frame's bundle. */
    public static String stateKey(int index) {
        return "bdwindow_state_" + index;
    }

    public void restoreFromBundle(Bundle state) {
        if (state == null) {
            return;
        }
        mIncognito = state.getBoolean(KEY_INCOGNITO, false);
        mTitle = state.getString(KEY_TITLE);
        String url = state.getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            setUrlForNewWindow(url);
        }
    }

    public String getWindowTabId() {
        return mWindowTabId;
    }

    public String getLightAppId() {
        return mAppId;
    }

    public int getCurrentPageProgerss() {
        return mCurrentPageProgress;
    }

    public void setSearchResultMode(int mode) {
        mSearchResultMode = mode;
    }

    public void setRiskyForbiddenForward(boolean forbidden) {
        mRiskyForbiddenForward = forbidden;
    }

    /** Keeps the query that the page's search box shows, with the page it belongs to. */
    public void setSugCache(String query, String url, boolean urlChanged) {
        mSugQuery = query;
        mSugUrl = url;
    }

    /** Asks the page for the link under the last touch; the message carries it back. */
    public void requestFocusNodeHref(Message msg) {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed()) {
            webView.getCurrentWebView().getSystemWebView().requestFocusNodeHref(msg);
        }
    }

    public void openSelectedUrl() {
        loadUrl(getAnchorUrl());
    }

    /** A page started loading: the window follows its URL and the frame shows the progress. */
    public void doPageStarted(BdSailorWebView webView, String url, Bitmap favicon, boolean prefetched) {
        mCurrentUrl = url;
        mCurrentPageProgress = 0;
        if (mFrameView != null) {
            mFrameView.updateProgressBar(this, false);
        }
    }

    public void doPageFinished(BdSailorWebView webView, String url, boolean prefetched) {
        mCurrentUrl = url;
        mCurrentPageProgress = 100;
        if (webView != null && !webView.isDestroyed()) {
            mTitle = webView.getTitle();
        }
        if (mFrameView != null) {
            mFrameView.updateProgressBar(this, true);
            mFrameView.updateStarState(this, url);
        }
    }

    /** Applies the user's no-image and no-ads settings to the web view. */
    public void checkZeusSettingsMode(BdSailorWebSettings settings, ISailorWebSettingsExt settingsExt) {
        boolean noImage = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("prefs_no_image_setting", false);
        settings.setBlockNetworkImage(noImage);
        NgWebViewUtils.applyNoAdsMode(getContext(), settingsExt);
    }

    public void showEmbeddedTitleBar(boolean animate) {
        setEmbeddedTitleBarVisibility(View.VISIBLE);
    }

    public void hideEmbeddedTitleBar(boolean animate) {
        setEmbeddedTitleBarVisibility(View.GONE);
    }

    private void setEmbeddedTitleBarVisibility(int visibility) {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        View titleBar = webView != null ? webView.getEmbeddedTitlebar() : null;
        if (titleBar != null) {
            titleBar.setVisibility(visibility);
        }
    }

    /** Starts selecting text on the page, as a long press on it would. */
    public void setUpSelect() {
        BdSailorWebView webView = mExploreView != null ? mExploreView.getWebView() : null;
        if (webView != null && !webView.isDestroyed() && webView.getCurrentWebView() != null) {
            // The page's own web view starts selecting text on a long press.
            webView.getCurrentWebView().getSystemWebView().performLongClick();
        }
    }

    /** Gives the audio focus that page reading took back to the other players. */
    public void resumeOtherAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    /** The packages of the page's JSON array that are installed on the device. */
    public ArrayList<String> parsePackagesJSON(String packagesJson) {
        ArrayList<String> installed = new ArrayList<>();
        if (TextUtils.isEmpty(packagesJson)) {
            return installed;
        }
        try {
            JSONArray packages = new JSONArray(packagesJson);
            PackageManager pm = getContext().getPackageManager();
            for (int i = 0; i < packages.length(); i++) {
                String name = packages.optString(i);
                try {
                    pm.getPackageInfo(name, 0);
                    installed.add(name);
                } catch (PackageManager.NameNotFoundException e) {
                    // Not installed.
                }
            }
        } catch (org.json.JSONException e) {
            // A list that does not parse names no package.
        }
        return installed;
    }

    /** The installed packages as the JSON array that the page's callback takes. */
    public static String installedPackagesJson(List<String> packages) {
        return new JSONArray(packages).toString();
    }

    public String toFixString() {
        return "BdWindow{" + hashCode() + ", url=" + getUrl() + ", incognito=" + mIncognito
                + ", lastViewed=" + mLastViewedTime + "}";
    }

    /** The page's JavaScript bridge of this window (registered as "Bdbox_android_jsbridge"). */
    public class JavaScriptInterface {
        public final BdWindow window = BdWindow.this;

        @JavascriptInterface
        public void setSearchResultMode() {
            mHandler.post(new SearchResultModeRunnable(this));
        }
    }

    /** Tells the window of search result pages that were loaded ahead of time. */
    public class PrefetchInterface {
        public final BdWindow window = BdWindow.this;

        @JavascriptInterface
        public void onPrefetchStarted(String url) {
            mHandler.post(new PrefetchStartedRunnable(this, url));
        }

        @JavascriptInterface
        public void onPrefetchFinished(String url) {
            mHandler.post(new PrefetchFinishedRunnable(this, url));
        }
    }

    /** Lets the page go back in the window's history. */
    public class GobackJSInterface {
        public final BdWindow window = BdWindow.this;

        @JavascriptInterface
        public void goBack() {
            mHandler.post(new GoBackRunnable(this));
        }
    }

    /** Asks the dig service about url, opened from pvUrl; its answer is applied to this window. */
    public void digWebResourceDirect(String url, String pvUrl, String word, String urlTag) {
        EnhancementManager.requestDigData(getContext(), url, pvUrl, word, null, urlTag, new EnhancementCallback(this));
    }

    /** Shows the subscribe bar that the dig service offered for url at the bottom of the window. */
    public void showSubScribeView(String url) {
        UrlState state = EnhancementManager.getEnhancement(url);
        if (state instanceof SubscribeStateData) {
            showRecommendView(new SubscribeRecommendView(getContext()), state);
        }
    }

    /** Shows the words that the dig service recommends for url at the bottom of the window. */
    public void showRecommendWords(String url) {
        UrlState state = EnhancementManager.getEnhancement(url);
        if (state instanceof RecommendWordInfo) {
            showRecommendView(new RecommendGuideView(getContext()), state);
        }
    }

    /** Puts the view in place of the one shown before and slides it in. */
    private void showRecommendView(RecommendView view, UrlState state) {
        if (mRecommendView != null) {
            removeView(mRecommendView);
        }
        mRecommendView = view;
        view.setData(state);
        // Colours, the close image and the guide's word chips are applied for the current mode.
        view.updateUIForNight(com.baidu.searchbox.skin.NightModeHelper.isNightMode());
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.show();
    }

    /** Lets the page ask for the resources of a page to be dug out. */
    public class SearchEnhanceJSInterface {
        public final BdWindow window = BdWindow.this;

        @JavascriptInterface
        public void digWebResource(String url) {
            mHandler.post(new DigWebResourceTask(this, url));
        }
    }

    /** Sends a statistics request that the page asks for, and tells the page how it ended. */
    public class TcStatisticJsInterface {
        public final BdWindow window = BdWindow.this;

        @JavascriptInterface
        public void sendTcStatistic(String url, String callback) {
            mHandler.post(new TcStatisticRequestTask(this, url, callback));
        }

        public void notifyTcJsCallback(int status, String callback) {
            if (!TextUtils.isEmpty(callback)) {
                loadJavaScript(callback + "(" + status + ")");
            }
        }

        /** Records how the statistics request ended: its status, "1" when it failed, and the error. */
        public void doTcRequestUBCStatistic(String status, String failed, String message) {
            HashMap<String, String> value = new HashMap<>();
            value.put("status", status);
            value.put("fail", failed);
            value.put("msg", message);
            UBC.onEvent(TC_REQUEST_UBC_ID, value);
        }
    }

    /** Reads pages aloud for the page; the page's callback is told each change of state. */
    public class TtsJsInterface {
        public final BdWindow window = BdWindow.this;
        public String callback = "";
        private boolean mSpeaking;

        public void sendStatusToPage(int status) {
            mSpeaking = status == 0;
            if (!TextUtils.isEmpty(callback)) {
                mHandler.post(new TtsCallbackRunnable(this, status));
            }
        }

        public void notifyWebTtsStop() {
            sendStatusToPage(4);
        }

        public void stopTtsIfNeeded() {
            if (mSpeaking) {
                notifyWebTtsStop();
            }
        }
    }

    /** Offers a download or the playing of a video that the page starts. */
    public class BdDownloadCustomViewListener {
        public final BdWindow window = BdWindow.this;
    }

    /** The page events of this window: a load's start and end move the window's state. */
    public class BdWindowWebViewClient extends com.baidu.browser.sailor.BdSailorWebViewClient {
        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            doPageStarted(view, url, favicon, false);
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            doPageFinished(view, url, false);
        }
    }

    /** Asks whether a form is sent again: holds the two answers until one is chosen. */
    public class BdWindowCustomViewClient {
        public final BdWindow window = BdWindow.this;
        public Message mResend;
        public Message mDontResend;
    }

    /** The kernel's extra page events of this window. */
    public class BdWindowCustomViewClientExt {
        public final BdWindow window = BdWindow.this;
    }
}
