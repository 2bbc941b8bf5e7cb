package com.baidu.browser.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.menu.ExtMenu;
import com.baidu.LoginAndNightManager;
import com.baidu.browser.Browser;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.bottombar.BadgeInfo;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemRegistry;
import com.baidu.browser.menu.ToolbarTab;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenBanner;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.PlayListParams;
import com.baidu.searchbox.music.callback.MusicManager;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.searchbox.ui.multiwindow.FromType;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import org.json.JSONObject;

import java.util.ArrayList;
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
    /** The tool bar's style for the browser (back, forward, refresh, home, star, share). */
    private static final int TOOL_BAR_STYLE_BROWSER = 2;
    /** The browser's menu: the items that act on the page and its windows. */
    private static final int MENU_STYLE_BROWSER = 3;
    /** The menu item that opens the windows; its badge shows how many are open. */
    private static final int MENU_ITEM_MULTI_WINDOW = 7;
    /** The anchor image menu's item that opens the barcode found in the image. */
    private static final int MENU_ITEM_BARCODE = 12;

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
    /** The browser's tool bar at the bottom of the frame. */
    public CommonToolBar mNewToolBar;
    /** The source whose play list the music player plays, as a page's music scheme gave it. */
    private String mMusicSource;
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
        mNewToolBar = new CommonToolBar(context, TOOL_BAR_STYLE_BROWSER);
        mNewToolBar.setItemClickListener(new BottomBarItemListener(this));
        mToolbarHeight = mNewToolBar.getLayoutParams().height;
        mSearchbox = (SimpleFloatSearchBoxLayout) LayoutInflater.from(context)
                .inflate(R.layout.browser_float_searchbox, this, false);
        mSearchbox.setMoreIconClickListener(new MenuClickListener(this));
        mSearchbox.updateUIForNight(NightModeHelper.isNightMode());
        LayoutParams windowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        windowParams.topMargin = mSearchbox.getLayoutParams().height;
        windowParams.bottomMargin = mToolbarHeight;
        addView(mWindowWrapper, windowParams);
        addView(mSearchbox);
        addView(mNewToolBar, new LayoutParams(LayoutParams.MATCH_PARENT, mToolbarHeight, Gravity.BOTTOM));
        RxBus.subscribe(this, AppEvent.class, new BdFrameEventSubscriber(this));
        RxBus.subscribe(this, PlayListParams.class, new MusicPlayerCallback(this));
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

    public void loadDataWithBaseUrl(String baseUrl, String data) {
        BdWindow window = mWindowWrapper.ensureCurrentWindow(null);
        if (window != null) {
            window.loadDataWithBaseUrl(baseUrl, data);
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
        mHandler.removeMessages(0);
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

    /** The tool bar's star shows whether the window's finished page is in the favorites. */
    public void updateStarState(BdWindow window, String url) {
        if (window == getCurrentWindow() && mLoginAndNightModeManager != null) {
            new TaskManager("BdFrameView", true)
                    .addTask(new UrlFavoredCheckTask(this, Task.RunningStatus.WORK_THREAD, url))
                    .addTask(new ToolBarStarStateTask(this, Task.RunningStatus.UI_THREAD)).execute();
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
            mBrowserMenu = new CommonMenu(mContext, this, MENU_STYLE_BROWSER);
            mBrowserMenu.setMenuItemClickListener(new FrameMenuListener(this)::onItemSelected);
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
        RxBus.unregister(this);
        dismissBrowserMenu();
        dismissToast();
        mHandler.removeCallbacksAndMessages(null);
        mWindowWrapper.release();
    }

    /** Records a click of the search box's image or voice entry (or its result) under the statistic id. */
    public void imageOrVoiceClickStatistic(String id) {
        com.baidu.ubc.UBC.onEvent(id);
    }

    /** Opens the search frame over the browser, its box holding the page's query. */
    public void startInputQuery(String searchSource, String entranceKey) {
        if (!(getContext() instanceof MainContextProvider)) {
            return;
        }
        Intent intent = new Intent();
        BdWindow window = getCurrentWindow();
        String query = window != null && window.mSearchBoxStateInfo != null
                ? window.mSearchBoxStateInfo.getQuery() : null;
        if (!TextUtils.isEmpty(query)) {
            intent.putExtra("extra_key_query", query);
        }
        intent.putExtra("search_source", searchSource);
        intent.putExtra("search_box_entrance_key", entranceKey);
        ((MainContextProvider) getContext()).getMainContext().switchToSearchFrame(intent);
    }

    /** The windows menu item shows how many windows are open, in the menus made from now on. */
    public void updateBadgeView() {
        CommonMenuItem item = MenuItemRegistry.getItemById(MENU_ITEM_MULTI_WINDOW);
        if (item != null) {
            item.badgeInfo = new BadgeInfo(MENU_ITEM_MULTI_WINDOW,
                    String.valueOf(mWindowWrapper.getWindowSize()));
        }
    }

    /** Takes the result of recognizing the long-pressed image: the page that shows it. */
    public void handleRegImageClick(String json) {
        try {
            JSONObject imageResult = new JSONObject(json).optJSONObject("imageResult");
            if (imageResult != null && !TextUtils.isEmpty(imageResult.optString("result"))) {
                mImageResult = imageResult.optString("result");
            }
        } catch (org.json.JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /** The long-pressed image holds a barcode: its menu gets the item that opens it. */
    public void updateMenuItemForAddBarcode() {
        if (mAnchorImagePopMenu != null && mAnchorImagePopMenu.findItem(MENU_ITEM_BARCODE) == null) {
            mAnchorImagePopMenu.add(MENU_ITEM_BARCODE, R.string.browser_menu_barcode);
            mAnchorImagePopMenu.notifyMenuSetChanged();
        }
    }

    /** Opens the barcode of the long-pressed image: its result page, its link, or a search for its text. */
    public void handleBarcode() {
        if (!TextUtils.isEmpty(mResultPageUrl)) {
            Utility.loadUrl(mContext, mResultPageUrl, false, true);
        } else if (URLUtil.isNetworkUrl(mCodeText)) {
            Utility.loadUrl(mContext, mCodeText, false, true);
        } else if (!TextUtils.isEmpty(mCodeText)) {
            SearchManager.startSearch(mContext, mCodeText, SearchManager.getSearchSource(), false, null, null);
        }
    }

    /** Adds the page to the user's favorites, or takes it out; the tool bar's star follows. */
    public void doCollectionUrl() {
        String url = getCurrentUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = getTitle();
        FavorModel favor = FavorModel.createWithTitle(TextUtils.isEmpty(title) ? url : title, url, null, null);
        FavorUIOperator.saveFavorAsync(mContext, favor, AccountUtils.getUid(mContext), "browser",
                new FavorOperatorStatusListener(this));
    }

    /** An app-wide change: a new text size applies to the pages of every window. */
    public void onEvent(AppEvent event) {
        if (event.type == AppEvent.TYPE_FONT_SIZE_CHANGED && event.data instanceof Integer) {
            int percent = FontSizeUtils.indexToPercent((Integer) event.data);
            for (BdWindow window : mWindowWrapper.getWindowList()) {
                if (window.getExploreView() != null && window.getExploreView().getWebView() != null) {
                    window.getExploreView().getWebView().getSettings().setTextZoom(percent);
                }
            }
        }
    }

    /** Offers to add the page to the home screen, in a banner at the bottom of the frame. */
    public void showAddHomeScreenBanner(BdSailorWebView webView, String url, String startUrl) {
        if (!(mAddHomeScreenBanner instanceof AddToHomeScreenBanner)) {
            mAddHomeScreenBanner = new AddToHomeScreenBanner(mContext);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.bottomMargin = mToolbarHeight;
            addView(mAddHomeScreenBanner, params);
        }
        AddToHomeScreenBanner banner = (AddToHomeScreenBanner) mAddHomeScreenBanner;
        banner.setPageInfo(url, startUrl);
        banner.setBannerEventListener(new AddHomeScreenBannerListener(this, webView));
        banner.showBanner(-1);
    }

    /** Tells the page's music scheme callback how its request ended. */
    public void invokeMusicSchemeCallback(String callback, JSONObject result) {
        if (!TextUtils.isEmpty(callback)) {
            loadJavaScript(callback + "(" + result + ")");
        }
    }

    /** The music player plays the play list from the start index, in the play mode. */
    public void switchPlayer(String source, int startIndex, int playMode, ArrayList playlist) {
        mMusicSource = source;
        MusicManager.getInstance().setPlayMode(playMode, null);
        MusicPlayer.getInstance().playSongList(startIndex, playlist);
    }

    /**
     * Plays a page's play list. While another source's music plays, the user is asked first; the
     * page's callback hears the answer.
     */
    public void callMusicPlayer(String source, int playMode, int startIndex, ArrayList<Song> playlist,
            String callback) {
        if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PLAY
                && !TextUtils.equals(source, mMusicSource)) {
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.music_confirm)
                    .setPositiveButton(R.string.dialog_positive_title_ok,
                            new MusicSchemeDialogListener(this, callback, source, startIndex, playMode, playlist))
                    .setNegativeButton(R.string.dialog_negative_title_cancel,
                            new MusicCancelClickListener(this, callback))
                    .show();
        } else {
            invokeMusicSchemeCallback(callback, PlayListParams.buildErrorJson("0", ""));
            switchPlayer(source, startIndex, playMode, playlist);
        }
    }

    /** Whether the voice search screen is open over the browser. */
    public boolean hasShownVoiceFragment() {
        return VoiceSearchManager.getInstance().isExistActivityEntry();
    }
}
