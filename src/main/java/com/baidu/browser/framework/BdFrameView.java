package com.baidu.browser.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.baidu.android.ext.widget.menu.ExtMenu;
import com.baidu.LoginAndNightManager;
import com.baidu.browser.Browser;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.browser.menu.ToolbarTab;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.searchbox.ui.multiwindow.FromType;
import com.baidu.searchbox.util.StorageUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The browser's frame: the search box over the window container that shows the current
 * {@link BdWindow}. The toolbar, menus and tips act on the window in front through it.
 */
public class BdFrameView extends FrameLayout implements BdWindowWrapper.WindowManageListener,
        ToolbarTab {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String PREFS_NAME = "browser_frame_prefs";
    /** Windows that one mode (normal or incognito) may hold at most. */
    private static final int MAX_WINDOW_COUNT = 8;

    /** How the container changes from one window to another. */
    public enum WindowSwitchAnimation {
        NONE,
        NEW_WINDOW,
        CLOSE_WINDOW
    }

    public Context mContext;
    public Browser mBrowser;
    public BdWindowWrapper mWindowWrapper;
    public SimpleFloatSearchBoxLayout mSearchbox;
    public Handler mHandler;
    public ExtMenu mWindowPopMenu;
    public ExtMenu mAnchorImagePopMenu;
    public PopupWindow mFullScreenTips;
    public PopupWindow mNightModeTips;
    public View mFullScreenBtn;
    public View mFullScreenOrbit;
    public View mBarView;
    public View mHandView;
    public View mHeadView;
    public int mFullScreenBtnBottom;
    public int mFullScreenBtnRight;
    public int mFullScreenBtnHeight;
    public int mFullScreenOrbitHeight;
    public int mFullScreenMoveOffset;
    public int mInvalidXForFullScreen;
    public int mToolbarHeight;
    public int mLastMesureBottomPosY;
    public boolean mNeedListenKeyboard;
    public JSONObject mBarcodeJson;
    public String mImageResult;
    public String mBarcodeFormat;
    public String mCodeType;
    public String mCodeText;
    public String mResultPageUrl;
    public String mSearchResultType;
    public Uri mPathUri;
    /** The host's favorites and night mode, when the host installed the browser components. */
    public LoginAndNightManager mLoginAndNightModeManager;
    /** The banner that offers ad blocking, while it is shown over the page. */
    public View mAdFlowView;
    public View mAddHomeScreenBanner;
    private CommonMenu mBrowserMenu;
    private Toast mToast;
    private boolean mFullScreen;
    private boolean mShowing = true;

    public BdFrameView(Context context) {
        this(context, null);
    }

    public BdFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new ToastDismissHandler(this);
        if (BrowserComponentHolder.sProvider != null) {
            mLoginAndNightModeManager = BrowserComponentHolder.sProvider.getLoginAndNightManager();
        }
        mWindowWrapper = new BdWindowWrapper(context);
        mWindowWrapper.setWindowManageListener(this);
        addView(mWindowWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBrowser(Browser browser) {
        mBrowser = browser;
    }

    public SimpleFloatSearchBoxLayout getSearchbox() {
        return mSearchbox;
    }

    /** Where the search box's image search button is on the screen, for the page's guide. */
    public Point getImageSearchLocation() {
        if (mSearchbox == null) {
            return null;
        }
        Rect rect = mSearchbox.getImageSearchGlobalVisibleRect();
        return rect != null ? new Point(rect.centerX(), rect.centerY()) : null;
    }

    @Override
    public void attachWindow(BdWindow window) {
        window.mFrameView = this;
    }

    @Override
    public SearchBoxStateInfo getSearchboxStateInfo() {
        return mSearchbox != null ? mSearchbox.getSearchboxStateInfo() : null;
    }

    /** The window now in front shows its own search box state. */
    @Override
    public void swapFinish(BdWindow window) {
        if (mSearchbox != null && window.mSearchBoxStateInfo != null) {
            mSearchbox.getSearchboxStateInfo().loadSearchBoxStateInfo(window.mSearchBoxStateInfo);
        }
    }

    public BdWindow getCurrentWindow() {
        return mWindowWrapper != null ? mWindowWrapper.getCurrentWindow() : null;
    }

    /** Loads the URL in the current window, making one when there is none. */
    public void loadUrl(String url) {
        BdWindow window = mWindowWrapper.ensureCurrentWindow(null);
        if (window != null) {
            window.loadUrl(url);
        }
    }

    public String getCurrentUrl() {
        BdWindow window = getCurrentWindow();
        return window != null ? window.getCurrentUrl() : null;
    }

    public String getUrl() {
        return getCurrentUrl();
    }

    public String getTitle() {
        BdWindow window = getCurrentWindow();
        return window != null ? window.getTitle() : null;
    }

    public boolean canGoBack() {
        BdWindow window = getCurrentWindow();
        return window != null && window.canGoBack();
    }

    /** Goes back in the current window; with nothing left there, the window it came from shows. */
    public void goBack() {
        BdWindow window = getCurrentWindow();
        if (window == null) {
            return;
        }
        if (window.canGoBack()) {
            window.goBack();
        } else if (window.getBackWindow() != null) {
            mWindowWrapper.closeWindow(window, true);
        }
    }

    public void goForward() {
        BdSailorWebView webView = currentWebView();
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void reload() {
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.reload();
        }
    }

    public void stopLoading() {
        BdSailorWebView webView = currentWebView();
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public void loadJavaScript(String script) {
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.loadJavaScript(script);
        }
    }

    private BdSailorWebView currentWebView() {
        BdWindow window = getCurrentWindow();
        if (window == null || window.getExploreView() == null) {
            return null;
        }
        BdSailorWebView webView = window.getExploreView().getWebView();
        return webView == null || webView.isDestroyed() ? null : webView;
    }

    /** Leaves the browser for the home screen. */
    public void goToHome() {
        if (mBrowser != null) {
            mBrowser.goHome();
        }
    }

    public void onTabSelected(int index) {
        onTabSelected(mWindowWrapper.getWindowAt(index));
    }

    public void onTabSelected(BdWindow window) {
        if (window != null) {
            mWindowWrapper.switchWindowWithState(window, WindowSwitchAnimation.NONE);
        }
    }

    /** Closes the window; when it was the last one, the browser goes home. */
    public void onCloseTab(BdWindow window) {
        if (window == null) {
            return;
        }
        mWindowWrapper.closeWindow(window, false);
        if (mWindowWrapper.getWindowSize() == 0) {
            goToHome();
        }
    }

    /**
     * Whether another window may be opened; when it may not, the user is told so if asked to.
     */
    public boolean checkMultiWindowCount(boolean showToast) {
        BdWindow window = getCurrentWindow();
        boolean incognito = window != null && window.isIncognito();
        boolean allowed = mWindowWrapper.getBdWindowList().getCount(incognito) < MAX_WINDOW_COUNT;
        if (!allowed && showToast && window != null) {
            window.showCreateWindowFailedToast();
        }
        return allowed;
    }

    /** Whether the current window shows a light app. */
    public boolean isInLightAppWindow() {
        BdWindow window = getCurrentWindow();
        return window != null && !TextUtils.isEmpty(window.getLightAppId());
    }

    /** Opens the main screen's view of the windows, from the browser. */
    public void switchToMultiWindow() {
        if (getContext() instanceof MainContextProvider) {
            ((MainContextProvider) getContext()).getMainContext().switchToMultiWindow(FromType.BROWSER);
        }
    }

    public boolean isFrameViewShowing() {
        return mShowing && getVisibility() == View.VISIBLE;
    }

    public void setFrameViewShowing(boolean showing) {
        mShowing = showing;
    }

    public boolean isFullScreenMode() {
        return mFullScreen;
    }

    /** Hides or shows the search box for reading the page full screen. */
    public void fullScreenSwitchWithAnim(boolean fullScreen) {
        mFullScreen = fullScreen;
        showSearchboxAnim(!fullScreen);
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.setFullScreenMode(fullScreen);
        }
        if (mFullScreenBtn != null) {
            mFullScreenBtn.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        }
    }

    public void animUnderFullScreen(boolean show) {
        if (mFullScreen) {
            showSearchboxAnim(show);
        }
    }

    public void showSearchboxAnim(boolean show) {
        if (mSearchbox != null) {
            mSearchbox.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public int getHeaderTop() {
        return mSearchbox != null && mSearchbox.getVisibility() == View.VISIBLE ? mSearchbox.getBottom() : 0;
    }

    /** The soft keyboard is up when the visible part of the frame is shorter than its height. */
    public boolean isInputMethodShowed(int height) {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        return height > 0 && visible.height() > 0 && visible.height() < height * 3 / 4;
    }

    public FragmentActivity getFragmentActivity() {
        return mContext instanceof FragmentActivity ? (FragmentActivity) mContext : null;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getPopupTipsPreferencesValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setPopupTipsPreferencesValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getPreference(String key) {
        return prefs().getBoolean(key, false);
    }

    public void dismissFullScreenPopupTips() {
        if (mFullScreenTips != null && mFullScreenTips.isShowing()) {
            mFullScreenTips.dismiss();
        }
    }

    public void dismissNightModePopupTips() {
        if (mNightModeTips != null && mNightModeTips.isShowing()) {
            mNightModeTips.dismiss();
        }
    }

    /** Shows a short message over the frame; the handler takes it away. */
    public void showToast(String text, long duration) {
        dismissToast();
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
        mHandler.sendEmptyMessageDelayed(0, duration);
    }

    public void dismissToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public void onNightModeChanged(boolean nightMode) {
        for (BdWindow window : mWindowWrapper.getWindowList()) {
            window.updateUIForNight(nightMode);
        }
        if (mSearchbox != null) {
            mSearchbox.updateUIForNight(nightMode);
        }
    }

    /** The extra statistics values of the toolbar and menu: the page shown now. */
    public HashMap<String, String> addExtStatData() {
        HashMap<String, String> data = new HashMap<>();
        String url = getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            data.put("url", url);
        }
        return data;
    }

    /** The kind of page shown, as the statistics name it: "search" for a result page. */
    public String getType() {
        return TextUtils.isEmpty(mSearchResultType) ? "web" : mSearchResultType;
    }

    public String getCurrentSearchBrowserType() {
        BdWindow window = getCurrentWindow();
        String url = window != null ? window.getUrl() : null;
        return url != null && url.contains("/s?") ? "search" : "web";
    }

    public void onFirstDrawDispatched() {
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.preloadBlankPage();
        }
    }

    /** The search box's loading bar shows while the window in front loads, and hides when done. */
    public void updateProgressBar(BdWindow window, boolean completed) {
        if (window == getCurrentWindow() && mSearchbox != null && mSearchbox.getProgressBar() != null) {
            mSearchbox.getProgressBar().setVisibility(completed || window.mCurrentPageProgress >= 100
                    ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void onPause() {
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.onPause();
        }
    }

    public void onResume() {
        BdWindow window = getCurrentWindow();
        if (window != null) {
            window.onResume();
        }
    }

    /** The browser's menu, over the frame; its items act on the window in front. */
    public void showBrowserMenu() {
        if (mBrowserMenu == null) {
            mBrowserMenu = new CommonMenu(mContext, this, 0);
        }
        if (!mBrowserMenu.isShowing()) {
            mBrowserMenu.show();
        }
    }

    public void dismissBrowserMenu() {
        if (mBrowserMenu != null && mBrowserMenu.isShowing()) {
            mBrowserMenu.dismiss();
        }
    }

    public void dismissAdFlowView() {
        if (mAdFlowView != null) {
            mAdFlowView.setVisibility(View.GONE);
        }
    }

    public void hideAddHomeScreenBanner() {
        if (mAddHomeScreenBanner != null) {
            mAddHomeScreenBanner.setVisibility(View.GONE);
        }
    }

    /** Stops the page reading of the window in front. */
    public void stopTts() {
        BdWindow window = getCurrentWindow();
        if (window != null && window.mTtsJsInterface != null) {
            window.mTtsJsInterface.stopTtsIfNeeded();
        }
    }

    public void popUpFontSizeSettingWindow() {
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.baidu.searchbox.FontSizeSettingActivity");
        Browser.startActivitySafely(mContext, intent);
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        if (mBrowser != null && !TextUtils.isEmpty(url)) {
            mBrowser.download(url);
        }
    }

    public void onDownloadStartNoStream(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    /** The first storage that can be written, or null when there is none. */
    public StorageUtils.MountPoint getWritableStorage() {
        List<StorageUtils.MountPoint> points = StorageUtils.getStorageList();
        if (points != null) {
            for (StorageUtils.MountPoint point : points) {
                if (!point.isReadOnly) {
                    return point;
                }
            }
        }
        return null;
    }

    public void release() {
        dismissBrowserMenu();
        dismissToast();
        mHandler.removeCallbacksAndMessages(null);
        mWindowWrapper.release();
    }

    /** Records a click of the search box's image or voice entry (or its result) under the statistic id. */
    public void imageOrVoiceClickStatistic(String id) {
        com.baidu.ubc.UBC.onEvent(id);
    }
}
