/*
 * Serves as the abstract base for light-browser pages that show a bottom toolbar and a pop-up
 * common menu, and handles what their items do: copying the URL, exiting, no-picture mode, report
 * and feedback, favourites, comments and sharing. Subclasses supply the toolbar style, menu style
 * and statistics source, and may override hooks such as getUrl, getPageTitle and
 * handleUrlCollection. Intent extras can override the styles, the visible toolbar icons, the menu
 * items and the full-screen float button. Favourite state comes from a JSON string in
 * mFavorOptionsData (keys url, linkUrl, ukey) or from the page URL. mToolBar and mToolBarMenu stay
 * null when the styles are rejected, so every public entry point checks them before use.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.BrowserType;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.menu.MenuItemRegistry;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.StorageSituationActivity;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.home.feed.FeedDetailActivity;
import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.push.PushGuideUtils;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.CommentData;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.socialshare.bubble.PopupBubble;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.common.FontSizeSettingMenuView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BottomToolBarActivity extends ActionBarBaseActivity {

    /**
     * The three string states of the full-screen float button: "0" hides it, and "1" and "2" are
     * the two visible states that setFloatViewImageClicked swaps between.
     */
    public static final String FLOAT_VIEW_ENTER_FULL_SCREEN = "1";
    public static final String FLOAT_VIEW_EXIST_FULL_SCREEN = "2";
    public static final String NOT_SHOW_FLOAT_VIEW = "0";
    public static final int FLOAT_VIEW_DRAGED = 3;
    public static final int ENTER_FULL_SCREEN = 2;
    /**
     * Keys read from the launching intent: the menu add/remove JSON, the toolbar icon JSON, the
     * menu mode (looked up in mToolBarMenuStyleMap) and two full-screen flags. In
     * handleFullScreenFromIntent, "fullscreen" wins when both flags are present.
     */
    public static final String EXTRA_TOOL_BAR_MENU_ITEM_KEY = "menuitem";
    public static final String EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons";
    public static final String EXTRA_TOOL_BAR_MENU_MODE_KEY = "menumode";
    public static final String EXTRA_SHOW_FULL_SCREEN_VIEW_KEY = "showfullscreen";
    public static final String EXTRA_SCHEME_FULL_SCREEN_KEY = "fullscreen";
    /**
     * Upper bound on the entries of a toolids array. handleToolbarIconsFromIntent hides every icon
     * when there are more, and getNewToolIds only prepends an entry when there are fewer.
     */
    public static final int TOOL_BAR_ICON_MAX_SIZE = 4;
    public static final String TAG = "BottomToolBarActivity";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Used as the status value in processPictureMode: SHOWN means no-picture mode was on and has
     * just been switched off, DISMISS means it has just been switched on.
     */
    public static final int COMMON_MENU_STATE_DISMISS = 0;
    public static final int COMMON_MENU_STATE_SHOWN = 1;
    public static final int EXIST_FULL_SCREEN = 1;
    /**
     * Static and shared by every instance; it maps the string keys of a toolids array to toolbar
     * item ids. Keys that are missing from it are rejected by handleToolbarIconsFromIntent and
     * skipped by handleToolBarIcons.
     */
    public static HashMap<String , Integer> mToolBarIconMap = new HashMap<>();
    /**
     * Maps a menu mode from the intent to a CommonMenu style. initToolBar uses style 6 when the
     * mode is missing from this map.
     */
    public static HashMap<String , Integer> mToolBarMenuStyleMap = new HashMap<>();
    public static final String MAP_KEY1 = "1";
    public static final String MAP_KEY2 = "2";
    public static final String MAP_KEY3 = "3";
    public static final String MAP_KEY4 = "4";
    public static final String MAP_KEY5 = "5";
    public static final String NOT_SHOW = "0";
    public static final String SHOW = "1";
    public CommonToolBar mToolBar;
    /**
     * Set by handleToolbarAndMenu when the intent carries toolbar icons; initToolBar then forces
     * toolbar style 8 instead of asking the subclass.
     */
    public boolean mHandledToolbarDataFromCommand = false;
    public boolean mHandledToolbarMenuStyleFromCommand = false;
    /**
     * "-1" is not a key of mToolBarMenuStyleMap. When the menu-mode flag is set, this field holds
     * the value from the intent; a missing or unknown value falls back to style 6.
     */
    public String mMenuMode = "-1";
    public CommonMenu mToolBarMenu;
    public BubbleManager mBubbleManager;
    public String mShowTitleBar = "0";
    /**
     * Only "1" lets the hardware menu key open the common menu in onKeyUp.
     */
    public String mShowToolBar = "1";
    /**
     * Holds "0", "1", "2" or whatever raw string the intent supplied for the full-screen flags.
     */
    public String mShowFullScreen = NOT_SHOW_FLOAT_VIEW;
    /**
     * Set by doUrlCollection: true only when the favour JSON has a non-empty ukey.
     */
    public boolean mHasNid;
    public FullScreenFloatView mFullScreenFloatView;
    public FontSizeSettingMenuView mFontSubMenu;
    /**
     * Becomes true when doUrlCollection builds a favourite from the page title and URL alone. Once
     * it is set, updateStarUI rewrites a starred favourite from the richer JSON it receives;
     * nothing in this class resets it.
     */
    public boolean mIsDemoteFavor;
    /**
     * Entries parsed by the last handleToolBarIcons call; getToolBarIconsData serializes them
     * back.
     */
    public ArrayList<ToolbarEventData> mToolBarIconData = new ArrayList<>();
    public PopupBubble mPopupBubble;

    public LoginAndNightManager mLoginAndNightManager;
    /**
     * Favour JSON stored by updateStarUI. Copying, starring and collecting read its url, linkUrl
     * and ukey keys.
     */
    public String mFavorOptionsData;
    public String mToolBarIcons;
    /**
     * 保存链接地址
     */
    public String mLinkUrl;
    public String mChH5Url;
    public String commentNumber;
    /**
     * Report context set by setPageReportData. While it is null, a report from the menu turns into
     * the feedback flow.
     */
    public FeedRequestInfo mPageReportData;
    /**
     * Set by showLandingDislike. When a page report has a nid, its itemId and ext feed
     * reportClickStatistic.
     */
    public FeedItemInfo mPageBackData;

    public BottomBarClickListener mOnCommonToolItemClickListener;
    public MenuItemClickListener mOnCommonMenuItemClickListener;


    static {
        // Toolbar icon keys "1" to "5" map to item ids 7, 8, 9, 10 and 13; these are the same five
        // ids that setToolBarIconsNotVisible hides.
        mToolBarIconMap.put(MAP_KEY1, 7);
        mToolBarIconMap.put(MAP_KEY2, 8);
        mToolBarIconMap.put(MAP_KEY3, 9);
        mToolBarIconMap.put(MAP_KEY4, 10);
        mToolBarIconMap.put(MAP_KEY5, 13);

        // Menu mode "1" maps to style 6, "2" to style 2 and "3" to style 5; for example, mode "3"
        // builds the menu with style 5.
        mToolBarMenuStyleMap.put(MAP_KEY1, 6);
        mToolBarMenuStyleMap.put(MAP_KEY2, 2);
        mToolBarMenuStyleMap.put(MAP_KEY3, 5);
    }

    /**
     * Subclass hooks. A negative toolbar style skips the toolbar and menu entirely. The menu style
     * is only used if MenuItemRegistry.isValid accepts it.
     */
    protected abstract int getToolBarMenuStyle();
    protected abstract int getToolBarStyle();
    protected abstract String getToolBarMenuStatisticSource();


    /**
     * Builds the font-size slider as a submenu of the common menu. It depends on mToolBarMenu, so
     * it has to run after initToolBar; without a menu, mFontSubMenu stays null.
     */
    private void initFontSizeSettingPopupWindow() {
        if (mToolBarMenu != null) {
            mFontSubMenu = new FontSizeSettingMenuView(getApplicationContext());
            mFontSubMenu.setCommonMenu(mToolBarMenu);
            mFontSubMenu.setOnSliderBarChangeListener(new FontSizeListener(this));
        }
    }

    /**
     * Opens the font slider inside the common menu rather than as a separate window; it does
     * nothing when there is no menu.
     */
    final void popUpFontSizeSettingWindow() {
        if (mToolBarMenu != null) {
            mToolBarMenu.showSubMenu(mFontSubMenu);
        }
    }

    public void setOnCommonToolItemClickListener(BottomBarClickListener listener) {
        mOnCommonToolItemClickListener = listener;
    }

    public void setOnCommonMenuItemClickListener(MenuItemClickListener listener) {
        mOnCommonMenuItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is built before the font submenu because the submenu binds to the menu that
        // initToolBar creates; the colour scheme is applied last, once the submenu exists.
        super.onCreate(savedInstanceState);

        initToolBar();
        initFontSizeSettingPopupWindow();
        setNightModelForFontSizeWindow(NightModeHelper.isNightMode(), false);
    }

    protected void setNightModelForFontSizeWindow(final boolean isNight, final boolean anim) {
        if (mFontSubMenu != null) {
            mFontSubMenu.applyColorScheme(isNight, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each pause closes an open menu and an open share bubble, and asks SyncManager to save
        // the "favorite" data.
        if (mToolBarMenu != null && mToolBarMenu.isShowing()) {
            mToolBarMenu.dismiss();
        }

        if (SyncManager.getInstance() != null) {
            SyncManager.getInstance().sync("favorite", SyncType.SAVE, null);
        }

        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The star is only refreshed when toolbar item 8 is visible. Stored favour JSON takes
        // priority; without it, the star state is looked up by mLinkUrl.
        if (mToolBar != null && mToolBar.isItemVisible(8)) {
            if (TextUtils.isEmpty(mFavorOptionsData)) {
                updateStarUIByUrl(mLinkUrl);
            } else {
                updateStarUI(mFavorOptionsData);
            }
        }
    }

    /**
     * Only records flags and the menu mode; it must run before initToolBar, because initToolBar
     * reads these flags once and later changes have no effect on the built toolbar.
     */
    protected void handleToolbarAndMenu() {
        Intent intent = getIntent();
        if (intent != null ) {
            if (intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
                mHandledToolbarDataFromCommand = true;
            }
            if (intent.hasExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY)) {
                mHandledToolbarMenuStyleFromCommand = true;
                mMenuMode = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY);
            }
        }
    }

    /**
     * 初始化ToolBar和Menu
     */
    protected void initToolBar() {
        // For example, with icons supplied by the intent the style is 8, whatever getToolBarStyle
        // returns.
        final int toolbarStyle;
        if (mHandledToolbarDataFromCommand) {
            toolbarStyle = 8;
        } else {
            toolbarStyle = getToolBarStyle();
        }
        if (toolbarStyle >= 0) {
            mToolBar = new CommonToolBar(this, toolbarStyle);
            mToolBar.setNightEnable(NightModeHelper.isNightMode());
            mToolBar.setStatisticSource(getToolBarMenuStatisticSource());
            // mToolBarBackListener is a field initialised at construction, so it already exists
            // when it is registered here.
            mToolBar.getViewTreeObserver().addOnGlobalLayoutListener(mToolBarBackListener);
            // getStarUrl prefers ukey, then linkUrl from the favour JSON, and otherwise uses
            // getUrl(). The initial star is only set when a component provider exists and that key
            // is non-empty.
            String starUrl = getStarUrl();
            if (BrowserComponentHolder.sProvider != null) {
                mLoginAndNightManager = BrowserComponentHolder.sProvider.getLoginAndNightManager();
                if (!TextUtils.isEmpty(starUrl)) {
                    boolean isStared = mLoginAndNightManager.isFavored(starUrl);
                    mToolBar.setStarred(isStared);
                }
            }
            mToolBar.setItemClickListener(new ToolbarItemClickListener(this));
            // Picks the menu style. With a mode from the intent, for example "2",
            // mToolBarMenuStyleMap gives style 2; a mode that is not in the map gives 6. Without a
            // mode from the intent, the subclass's getToolBarMenuStyle is used.
            createCommonMenu(mHandledToolbarMenuStyleFromCommand ? (mToolBarMenuStyleMap.get(mMenuMode) != null ?
                    mToolBarMenuStyleMap.get(mMenuMode).intValue() : 6) : getToolBarMenuStyle());
        }
    }

    /**
     * Wires the menu to the toolbar's menu view, with night mode, statistics source, state, star
     * and item-click callbacks. An invalid style leaves mToolBarMenu null, which disables the menu
     * paths and the font submenu.
     */
    private void createCommonMenu(int menuStyle) {
        if (MenuItemRegistry.isValid(menuStyle)) {
            mToolBarMenu = new CommonMenu(this, mToolBar.getMenuView(), menuStyle);
            mToolBarMenu.setNightEnable(NightModeHelper.isNightMode());
            mToolBarMenu.setStatisticSource(getToolBarMenuStatisticSource());
            mToolBarMenu.setMenuStateChangeListener(new CommonMenuStateListener(this));
            mToolBarMenu.setStarMenuProvider(new StarMenuProvider(this));
            mToolBarMenu.setMenuItemClickListener(new ToolBarMenuItemClickListener(this));
        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener mToolBarBackListener = new GlobalLayoutWatcher(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A showing share bubble is told about the new configuration, while the back-tip bubble
        // from showBackTips is simply dismissed.
        super.onConfigurationChanged(newConfig);
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.onConfigurationChanged(newConfig);
        }
        if (mBubbleManager != null){
            mBubbleManager.dismiss();
        }
    }

    /**
     * This and the following process methods only set the target activity class on the given
     * intent; starting it is left to the caller.
     */
    public void processDownload(Context context, Intent intent) {
        intent.setClass(context, DownloadActivity.class);
    }

    public void processSettings(Context context, Intent intent) {
        intent.setClass(context, SearchBoxSettingsActivity.class);
    }

    /**
     * Picks the URL to copy in order: the url key of the favour JSON, then its linkUrl key, then
     * getUrl(); getUrl() alone is used when there is no favour JSON.
     */
    public void processCopyUrl(Context context) {
        String url = "";
        if (!TextUtils.isEmpty(mFavorOptionsData)) {
            try {
                JSONObject obj = new JSONObject(mFavorOptionsData);
                url = obj.optString("url", "");
                if (TextUtils.isEmpty(url)) {
                    url = obj.optString("linkUrl", "");
                }
                if (TextUtils.isEmpty(url)) {
                    url = getUrl();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            url = getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            ToastBuilder.makeText(context, R.string.browser_menu_toast_copy_url_null).showToast();
        } else {
            // The URL is passed to ShareUtils.createBrowserShortUrl for the light browser type,
            // and CopyTextCallback, built with this activity and context, handles the result.
            ShareUtils.createBrowserShortUrl(context, url, null, BrowserType.LIGHT, "light_common",
                    new CopyTextCallback(this, context));
        }
    }

    public void processExit(Context context) {
        // The exit steps run only when exitAppWithDownloadTask returns false. The finish is posted
        // to the main handler, while the state release and application close run immediately.
        if (!SearchBoxDownloadManager.getInstance(context).exitAppWithDownloadTask(context)) {
            AppContextHolder.getMainHandler().post(new FinishActivityRunnable(this, context));
            SearchBoxStateInfo.release();
            Utility.closeApplication(context);
        }
    }

    /**
     * Toggles no-picture mode when the web view kernel is available. Example: mode on becomes off,
     * status is 1 and the "closed" toast shows; mode off becomes on, status is 0. When the kernel
     * is unavailable, the intent is pointed at PluginActivity with the kernel id and status stays
     * -1.
     */
    public void processPictureMode(Context context, Intent intent, List<String> extraInfo) {
        int status = -1;
        if (WebViewKernelManager.getInstance(context).isAvailable()) {
            boolean isNoPicMode = NgWebViewUtils.isNoImageModeEnabled(context);
            NgWebViewUtils.setNoImageMode(context, !isNoPicMode);
            status = isNoPicMode ? COMMON_MENU_STATE_SHOWN:COMMON_MENU_STATE_DISMISS;
            if (isNoPicMode) {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_closed).showToast();
            } else {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_open).showToast();
            }
        } else {
            intent.setClass(context, PluginActivity.class);
            intent.putExtra("plugin_kernel_name", WebViewKernelManager.getInstance(context).getId());
        }
        // The caller receives two entries in this order: the status as a string, then getType(),
        // which is always "1".
        extraInfo.add(String.valueOf(status));
        extraInfo.add(getType());
    }

    public void processPrivateMode(Context context, Intent intent) {
        intent.setClass(context, StorageSituationActivity.class);
    }

    /**
     * Clears the unread feedback mark, then tries to attach a screenshot of the top activity's
     * content view. If any step yields null, no image is sent.
     */
    public void processFeedback(Context context) {
        FeedbackNewsObservable.getInstance().clearUnread();
        String base64Image = null;
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null) {
            Window win = activity.getWindow();
            if (win != null) {
                View cv = win.findViewById(android.R.id.content);
                if (cv != null) {
                    Bitmap bitmap = Utility.captureViewSnapshot(cv);
                    if (bitmap != null) {
                        // The snapshot is encoded with a size bound of 1024 * 128 = 131072.
                        base64Image = BitmapBase64Utils.encodeScaledBitmap(bitmap, 1024 * 128);
                    }
                }
            }
        }
        FeedbackHelper.openFaq("0", base64Image);
    }

    /**
     * slog must not be null, since equals is called on it. A "menu" report with no report data
     * becomes plain feedback; every other case opens the report page, with empty strings for any
     * fields that mPageReportData does not supply.
     */
    public void processReport(String slog) {
        if (slog.equals("menu") && mPageReportData == null) {
            processFeedback(AppContextHolder.getAppContext());
        } else {
            String channel = "";// 频道
            String nid = ""; //nid
            String tpl = ""; //tpl
            String ext = ""; //扩展字段
            if (mPageReportData != null) {
                channel = mPageReportData.channel;
                nid = mPageReportData.nid;
                tpl = mPageReportData.tpl;
                ext = mPageReportData.ext;
            }

            // The extra click statistic is sent only for "page" reports whose report data has a
            // nid, and only when mPageBackData has a non-empty ext.
            if (slog.equals("page") && !TextUtils.isEmpty(nid) &&
                    mPageBackData != null && !TextUtils.isEmpty(mPageBackData.ext)) {
                reportClickStatistic(mPageBackData.itemId, mPageBackData.ext);
            }

            // ads_info is always present, either holding ext or an empty string.
            JSONObject object = new JSONObject();
            try {
                if (!TextUtils.isEmpty(ext)) {
                    object.put("ads_info", ext);
                } else {
                    object.put("ads_info", "");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            FeedbackHelper.openReportActivity(channel, slog, nid, tpl, object, new PageReportHandler(this));
        }
    }

    /**
     * Called with favour JSON. The raw string is stored before parsing, so even text that fails to
     * parse replaces mFavorOptionsData and is later read by copy and star lookups.
     */
    public void updateStarUI(String response) {
        mFavorOptionsData = response;
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject obj = new JSONObject(response);
                // mLinkUrl takes the url key, falling back to linkUrl.
                mLinkUrl = obj.optString("url", "");
                if (TextUtils.isEmpty(mLinkUrl)) {
                    mLinkUrl = obj.optString("linkUrl", "");
                }
                String nid =  obj.optString("ukey", "");
                // Favourite lookup uses ukey when present, otherwise mLinkUrl; for example
                // {"url":"u","ukey":"k"} is checked by "k".
                boolean isStared = FavorDbHelper.isFavored(TextUtils
                        .isEmpty(nid) ? mLinkUrl : nid);
                updateStarOnUIThread(isStared, false);
                if (DEBUG) {
                    Log.e(TAG, "数据回来了:" + mFavorOptionsData);
                }
                // Only a favourite saved through the title/URL fallback (mIsDemoteFavor) is
                // rewritten from this fuller JSON, and only when it is already starred.
                if (isStared && mIsDemoteFavor) {
                    FavorDbHelper.updateFavor(
                            FavorModel.fromJsonObject(obj));
                }
                // Every non-empty response is passed on as the web favour record for visit
                // history, whether or not it is starred.
                VisitHistoryManager.getInstance().addWebFavor(mFavorOptionsData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL leaves mLinkUrl and the star unchanged. Any exception from the lookup is caught
     * and printed.
     */
    protected void updateStarUIByUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                mLinkUrl = url;
                updateStarOnUIThread(FavorDbHelper.isFavored(url), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the update to MenuStarUpdater on the UI thread, so it can be called from background
     * callbacks; it does nothing when there is no menu.
     */
    protected void updateStarOnUIThread(final boolean isChecked, final boolean isShowTips) {
        if (mToolBarMenu != null) {
            Utility.runOnUiThread(new MenuStarUpdater(this, isChecked, isShowTips));
        }
    }

    /**
     * Sets the menu star directly, without switching threads.
     */
    protected void updateMenuStar(boolean star){
        if (mToolBarMenu != null) {
            mToolBarMenu.setStarChecked(star);
        }
    }

    /**
     * Default hooks for subclasses; the empty strings here flow into comment params, copy,
     * favourite and report paths.
     */
    protected String getSlog() {
        return "";
    }

    protected String getUrl() {
        return "";
    }

    private String getType() {
        return "1";
    }

    protected String getPageTitle() {
        return "";
    }

    protected String getFavorDataFromMeta() {
        return null;
    }

    protected void browserRefresh() {
    }

    /**
     * Differs from the other lookups: with favour JSON it returns ukey, else linkUrl, and never
     * reads the url key. A parse failure returns "".
     */
    final String getStarUrl() {
        String url = "";
        try {
            if (!TextUtils.isEmpty(mFavorOptionsData)) {
                JSONObject obj = new JSONObject(mFavorOptionsData);
                String nid = obj.optString("ukey", "");
                if (TextUtils.isEmpty(nid)) {
                    url = obj.optString("linkUrl", "");
                } else {
                    url = nid;
                }
            } else {
                if (TextUtils.isEmpty(url)) {
                    url = getUrl();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Nothing happens without a topicId. The other arguments go into the dialog params map as
     * given, url under "NID" and comefrom under "value", and CommentCallback receives the same
     * url.
     */
    public void invokeNativeComment(String url, int commentType, String topicId, String parentId, String rename,
                               String placeholder, String comefrom, String logId) {
        if (!TextUtils.isEmpty(topicId)) {
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", topicId);
            params.put("parent_id", parentId);
            params.put("rename", rename);
            params.put("placeholder", placeholder);
            params.put("slog", getSlog());
            params.put("NID", url);
            params.put("logid", logId);
            params.put("value", comefrom);
            CommentDialogManager.showDialogWithParams(this, commentType, params, new CommentCallback(this, url));
        }
    }

    protected void commentScuess() {

    }

    /**
     * 做降级处理
     */
    protected boolean handleUrlCollection(String data) {
        return false;
    }

    /**
     * Builds a FavorModel, first from the favour JSON and otherwise from the page title and URL,
     * then saves it through FavorSubscriber on the io scheduler. The title/URL fallback needs both
     * values and a URL that Utility.isUrl accepts; one value missing, or an invalid URL, shows the
     * data-fail toast, and both missing shows the network-fail toast.
     */
    protected void doUrlCollection() {
        boolean isSuccess = handleUrlCollection(mFavorOptionsData);
        try {
            if (!isSuccess) {
                FavorModel model = null;
                if (!TextUtils.isEmpty(mFavorOptionsData)) {
                    JSONObject obj = new JSONObject(mFavorOptionsData);
                    if (obj == null) {
                        return;
                    }
                    if (DEBUG) {
                        Log.d(TAG, "favor json = " + mFavorOptionsData);
                    }
                    // mHasNid is reset on each run so that it reflects only the current JSON.
                    mHasNid = false;
                    String nid = obj.optString("ukey", "");
                    if (!TextUtils.isEmpty(nid)) {
                        mHasNid = true;
                    }

                    // A model that is null or has an empty key is reported by doFavorFailUbc. A
                    // null model also falls through to the title/URL fallback below.
                    model = FavorModel.fromJsonObject(obj);
                    doFavorFailUbc(model);
                } else {
                    mHasNid = false;
                }
                if (model == null) {
                    String title = getPageTitle();
                    String url = getUrl();
                    if (DEBUG) {
                        Log.e(TAG, "TITLE:" + title);
                        Log.e(TAG, "  URL:" + url);
                    }
                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(url)) {
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                            boolean isUrl = Utility.isUrl(url);
                            if (isUrl) {
                                // The fallback marks the favourite as demoted and selected, so a
                                // later updateStarUI with full JSON can rewrite it.
                                mIsDemoteFavor = true;
                                model = FavorModel.createWithTitle(title, url, "", "");
                                doFavorFailUbc(model);
                                if (model != null) {
                                    if (DEBUG) {
                                        Log.e(TAG, "降级");
                                    }
                                    model.selected = mIsDemoteFavor;
                                }
                            } else {
                                ToastBuilder.makeText(this, getString(R.string.bookmark_add_favor_data_fail))
                                        .showHighlight();
                                return;
                            }

                        } else {
                            ToastBuilder.makeText(this, getString(R.string.bookmark_add_favor_data_fail))
                                    .showHighlight();
                            return;
                        }
                    } else {
                        ToastBuilder.makeText(this,
                                getString(R.string.bookmark_add_favor_net_fail))
                                .showHighlight();
                        return;
                    }
                }
                if (model != null) {
                    // The save is deferred to an io thread by subscribing to an Observable, so
                    // nothing here blocks on the database.
                    rx.Observable.create(new FavorSubscriber(this, model)).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a reliability exception of type 401 for a null model or empty key. The message is a
     * JSON object holding the favour data, page title and page URL, submitted under the "landing"
     * stats.
     */
    private void doFavorFailUbc(FavorModel model) {
        if (model == null || TextUtils.isEmpty(model.key)) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 401;
            reportEvent.description = "favor null or ukey is empty";
            JSONObject obj = new JSONObject();
            try {
                obj.put("options_data", mFavorOptionsData);
                obj.put("page_title", getPageTitle());
                obj.put("page_url", getUrl());
                reportEvent.message = obj.toString();
                ReliabilityStatsManager.createStats("landing").addException(reportEvent).submitLastException("333").end();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues a favour state item for ReportManager: status "1" when the favourite is cancelled,
     * "0" when it is added. Models with no key are ignored.
     */
    final void processLinkage(FavorModel model, boolean isCancel) {
        if (model != null && !TextUtils.isEmpty(model.key)) {
            DislikeState dislike = new DislikeState();
            dislike.itemId = model.key;
            dislike.status = isCancel ? "1" : "0";
            dislike.type = "favor";
            dislike.consumed = false;

            ReportManager.getInstance().addItem(dislike);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static comment guide parameters and releases the comment monitor and
        // statistics, which outlive this activity otherwise.
        super.onDestroy();
        InteractiveGuideManager.setGuideParams((CommentData) null);
        CommentMonitor.release();
        CommentStats.release();
    }

    /**
     * Null-safe wrappers, because mToolBar and mToolBarMenu are absent when their styles were
     * rejected.
     */
    public void dismissToolBar() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public void showToolBar() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    public void dismissMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.dismiss();
        }
    }

    public void showMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    /**
     * Shows only the icons listed in the toolids array. Example: ["1","3"] hides all five items,
     * then shows item ids 7 and 9. An empty or missing array, more than four entries, bad JSON or
     * any unknown key hides all five icons.
     */
    public void handleToolbarIconsFromIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
            mToolBarIcons = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY);//获取toolbar的个数和资源id
            if (!TextUtils.isEmpty(mToolBarIcons)) {
                try {
                    JSONObject object = new JSONObject(mToolBarIcons);
                    if (object != null) {
                        JSONArray jsDatas = object.optJSONArray("toolids");
                        if (jsDatas != null && jsDatas.length() > 0) {
                            if (jsDatas.length() <= TOOL_BAR_ICON_MAX_SIZE) {
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0; i < jsDatas.length(); i++) {
                                    String key = jsDatas.getString(i);
                                    Integer isExistType = mToolBarIconMap.get(key);
                                    // One unknown key rejects the whole list, not just that entry.
                                    if (isExistType == null) { // 如果发现不符合key值的，则都不显示
                                        list.clear();
                                        setToolBarIconsNotVisible();
                                        break;
                                    }
                                    list.add(key);

                                }
                                if (list.size() > 0) {
                                    if (mToolBar != null) {
                                        // Hiding everything first guarantees that only the listed
                                        // icons stay visible.
                                        setToolBarIconsNotVisible();
                                        for (int i = 0; i < list.size(); i++) {
                                            String key = list.get(i);
                                            int value = mToolBarIconMap.get(key);
                                            mToolBar.setItemVisible(value, true);
                                        }
                                    }
                                }
                            } else {
                                setToolBarIconsNotVisible();
                            }
                        } else {
                            setToolBarIconsNotVisible();
                        }
                    } else {
                        setToolBarIconsNotVisible();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setToolBarIconsNotVisible();
                }
            } else {
                setToolBarIconsNotVisible();
            }
        } else {
            setToolBarIconsNotVisible();
        }
    }

    /**
     * The five item ids here are the values of mToolBarIconMap.
     */
    private void setToolBarIconsNotVisible() {
        if (mToolBar != null) {
            mToolBar.setItemVisible(8, false);
            mToolBar.setItemVisible(9, false);
            mToolBar.setItemVisible(7, false);
            mToolBar.setItemVisible(10, false);
            mToolBar.setItemVisible(13, false);
        }
    }

    /**
     * process the data of customized common menu items
     */
    public void handleCommonMenuItemFromIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY)) {
            String data = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object != null) {
                        JSONArray menuIds = object.optJSONArray("remove");
                        if (menuIds != null && menuIds.length() > 0) {
                            for (int i = 0, length = menuIds.length(); i < length; i++) {
                                String id = menuIds.optString(i);
                                if (!TextUtils.isEmpty(id)) {
                                    try {
                                        if (mToolBarMenu != null) {
                                            mToolBarMenu.removeMenuItem(Integer.parseInt(id));
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        JSONArray menuIds2 = object.optJSONArray("add");
                        if (menuIds2 != null && menuIds2.length() > 0) {
                            for (int i = 0, length = menuIds2.length(); i < length; i++) {
                                String id = menuIds2.optString(i);
                                if (!TextUtils.isEmpty(id)) {
                                    try {
                                        if (mToolBarMenu != null) {
                                            mToolBarMenu.addMenuItem(Integer.parseInt(id),i);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Hook for subclasses; the default ignores menu state changes.
     */
    protected void onCommonMenuStateChanged(CommonMenu menu, int state) {

    }


    /**
     * 根据intent中的全屏参数显示或隐藏全屏浮层
     */
    protected void handleFullScreenFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_SCHEME_FULL_SCREEN_KEY)) {
                mShowFullScreen = intent.getStringExtra(EXTRA_SCHEME_FULL_SCREEN_KEY);
            } else if (intent.hasExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY)) {
                mShowFullScreen = intent.getStringExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY);
            }
            if (!TextUtils.isEmpty(mShowFullScreen) && !TextUtils.equals(mShowFullScreen, "0")) {
                addFullScreenFloatView();
            } else {
                if (mFullScreenFloatView != null) {
                    mFullScreenFloatView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Attaches the float view to the content root and sets its click listener, then picks the
     * image from mShowFullScreen.
     */
    protected void addFullScreenFloatView() {
        mFullScreenFloatView = FullScreenFloatHelper.attachFullScreenFloatView(this, (ViewGroup) findViewById(android.R.id.content));
        mFullScreenFloatView.setDragImageListener(new FullScreenClickListener(this));
        setFloatViewImageBackground();
    }

    /**
     * State "1" shows the exit image, "2" the enter image, and "0" or empty hides the view. Any
     * other value leaves the image unchanged.
     */
    private void setFloatViewImageBackground() {
        if (mFullScreenFloatView != null) {
            if ("0".equals(mShowFullScreen) || TextUtils.isEmpty(mShowFullScreen)) {
                mFullScreenFloatView.setVisibility(View.GONE);
            } else if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
                //进入全屏显示“退出全屏”
                mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
            } else if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
                mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
            }
        }
    }

    /**
     * Toggles between the two visible states: from "1", the toolbar is shown, the enter image is
     * used and the state becomes "2"; from "2", the toolbar is hidden, the exit image is used and
     * the state becomes "1". So state "1" pairs the hidden toolbar with the exit image.
     */
    final void setFloatViewImageClicked() {
        if (mFullScreenFloatView != null) {
            if ("0".equals(mShowFullScreen) || TextUtils.isEmpty(mShowFullScreen)) {
                mFullScreenFloatView.setVisibility(View.GONE);
            } else if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
                mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
                if (mToolBar != null) {
                    mToolBar.setVisibility(View.VISIBLE);
                }
                mShowFullScreen = FLOAT_VIEW_EXIST_FULL_SCREEN;
            } else if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
                mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
                if (mToolBar != null) {
                    mToolBar.setVisibility(View.GONE);
                }
                mShowFullScreen = FLOAT_VIEW_ENTER_FULL_SCREEN;
            }
        }
    }

    /**
     * Logs UBC event "317" with from "light_h5" and the caller's value; a JSON error drops the
     * event.
     */
    final void sendFullScreenEvent(int value) {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("from", "light_h5");
            jsonobj.put("value", value);
            UBC.onEvent("317", jsonobj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Intent getIntent() {
        Intent intent =super.getIntent();
        if (intent != null && intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
            String data = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object != null) {
                        JSONArray array2 = object.optJSONArray("tids");
                        if (array2 != null){
                            object.put("toolids", array2);
                        } else {
                            JSONArray array1 = object.optJSONArray("toolids");
                            object.put("toolids", getNewToolIds(array1));
                        }
                    }
                    intent.putExtra(EXTRA_TOOL_BAR_ICONS_KEY, object.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }



    /**
     * Prepends "4" only to arrays of two or three entries that start with "1"; for example
     * ["1","2"] becomes ["4","1","2"]. Other arrays, including null, are returned unchanged.
     */
    private JSONArray getNewToolIds(JSONArray array1) {
        try {
            JSONArray toolIds = new JSONArray();
            if (array1 != null && array1.length() > 1 && array1.length() < TOOL_BAR_ICON_MAX_SIZE && array1.optString(0).equalsIgnoreCase(MAP_KEY1)) {
                toolIds.put(0,MAP_KEY4);// 在原有图标前插入"4"
                for (int i = 0; i <array1.length() ; i++) {
                    toolIds.put(array1.opt(i));
                }
                return toolIds;
            } else {
                return array1;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return array1;
    }

    /**
     * The bubble is created once, anchored to the share item, and only while that item is visible;
     * later calls reuse it with the new title, subtitle and intent. Each show records the display
     * with SocialShareGiftManager and logs UBC event "265".
     */
    public void showShareBubble(String intent, String title, String subtitle) {
        if (!TextUtils.isEmpty(intent)) {
            if (mPopupBubble == null) {
                if (mToolBar != null) {
                    View viewAnchor = mToolBar.findViewById(R.id.common_tool_item_share);
                    if (viewAnchor != null && viewAnchor.getVisibility() == View.VISIBLE) {
                        mPopupBubble = new PopupBubble(viewAnchor);
                    } else {
                        return;
                    }
                }
            }
            if (mPopupBubble != null) {
                mPopupBubble.setTitle(title);
                mPopupBubble.setSubtitle(subtitle);
                mPopupBubble.setShareIntent(intent);
                mPopupBubble.show();
                mToolBar.setOnShareViewLayoutChangeListener(new ToolbarLayoutChangeListener(this));
                SocialShareGiftManager.getInstance().recordBubbleShow(1);
                UBC.onEvent("265");
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if ("1".equals(mShowToolBar)) {
                showMenu();
                isHandled = true;
            }
        }

        if (!isHandled) {
            isHandled = super.onKeyUp(keyCode, event);
        }
        return isHandled;
    }

    /**
     * Dismisses the menu before finishing so that it is not left open over a closing window.
     */
    protected void onToolbarBackPressed() {
        dismissMenu();
        finish();
    }

    final void dismissPopupBubble() {
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.dismiss();
        }
    }

    /**
     * Applies only to the three feed detail activity types, and only when the push guide is
     * enabled and getSlog marks a push entry; otherwise the toolbar's back tip is cleared. The
     * first time, a masked bubble anchored to the back item shows for 7000 ms and the shown flag
     * is saved; later times show the toolbar's own back feedback tip.
     */
    protected void showBackTips() {

        if (this instanceof FeedDetailActivity ||
                this instanceof ShortVideoDetailActivity ||
                this instanceof PictureBrowseActivity) {
            BubbleManager.Builder builder = BubbleManager.builder();
            if (PushGuideUtils.isGuideEnabled() && PushGuideUtils.isFromPush(getSlog())) {
                if (!isFirstShowBack()) {
                    setFirstShowBack(true);
                    ubcLogPushFeedGuide();
                    // Only the picture browser gets a custom bubble background colour.
                    if (this instanceof PictureBrowseActivity) {
                        builder.anchor(findViewById(R.id.common_tool_item_back))
                                .text(getString(R.string.feed_back_pop_tip))
                                .timeout(7 * 1000)
                                .fullscreenMask(true)
                                .backgroundColor(getResources().getColor(R.color.feed_back_bubble_tips_color));
                    } else {
                        builder.anchor(findViewById(R.id.common_tool_item_back))
                                .text(getString(R.string.feed_back_pop_tip))
                                .timeout(7 * 1000)
                                .fullscreenMask(true);
                    }
                    builder.listener(new ToolbarBubbleListener(this));
                    mBubbleManager = builder.build();
                    mBubbleManager.showIfPossible();
                } else {
                    mToolBar.showBackFeedbackTip();
                }
            } else {
                mToolBar.clearBackTip();
            }
        }
    }

    /**
     * Returns false when there is no toolbar.
     */
    protected boolean isShowBackPop() {
        return mToolBar != null ? mToolBar.isShowBackPop() : false;
    }

    /**
     * Returns true once the back bubble has been recorded as shown for this activity type, using
     * one preference key per type; other types always get false.
     */
    protected boolean isFirstShowBack() {
        boolean bubbleState = false;
        if (this instanceof FeedDetailActivity) {
            bubbleState = FeedPrefs.getBoolean("FeedDetailActivity_Push_Guide", false);
        } else if (this instanceof ShortVideoDetailActivity) {
            bubbleState = FeedPrefs.getBoolean("ShortVideoDetailActivity_Push_Guide", false);
        } else if (this instanceof PictureBrowseActivity) {
            bubbleState = FeedPrefs.getBoolean("PictureBrowseActivity_Push_Guide", false);
        }
        return bubbleState;
    }

    /**
     * Writes the same per-type preference key that isFirstShowBack reads.
     */
    protected void setFirstShowBack(boolean shown) {
        if (this instanceof FeedDetailActivity) {
            FeedPrefs.putBoolean("FeedDetailActivity_Push_Guide", shown);
        } else if (this instanceof ShortVideoDetailActivity) {
            FeedPrefs.putBoolean("ShortVideoDetailActivity_Push_Guide", shown);
        } else if (this instanceof PictureBrowseActivity) {
            FeedPrefs.putBoolean("PictureBrowseActivity_Push_Guide", shown);
        }
    }

    /**
     * Logs UBC event "491" with getSlog() for any of the three types.
     */
    protected void ubcLogPushFeedGuide() {
        if (this instanceof FeedDetailActivity) {
            UBC.onEvent("491", getSlog());
        } else if (this instanceof ShortVideoDetailActivity) {
            UBC.onEvent("491", getSlog());
        } else if (this instanceof PictureBrowseActivity) {
            UBC.onEvent("491", getSlog());
        }
    }

    /**
     * Replaces mToolBarIconData with the parsed toolids objects; a JSON error keeps whatever was
     * parsed before it. Each known entry then posts a toolbar update: item 7 gets the comment
     * count from data.num, item 10 a text update, and item 9 a share bubble. Other ids are
     * skipped, and an empty input changes nothing.
     */
    public void handleToolBarIcons(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            if (mToolBarIconData != null) {
                mToolBarIconData.clear();
            }
            try {
                JSONObject object = new JSONObject(jsonData);
                JSONArray jsDatas = object.optJSONArray("toolids");
                if (jsDatas != null && jsDatas.length() > 0) {
                    for (int i = 0; i < jsDatas.length(); i++) {
                        JSONObject toolbarJs = jsDatas.getJSONObject(i);
                        if (toolbarJs != null) {
                            ToolbarEventData iconData = ToolbarEventData.fromJson(toolbarJs);
                            mToolBarIconData.add(iconData);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
                for (int i = 0; i < mToolBarIconData.size(); i++) {
                    ToolbarEventData data = mToolBarIconData.get(i);
                    if (data != null) {
                        String toolId = data.id;
                        Integer toolbarIconId = mToolBarIconMap.get(toolId);
                        if (toolbarIconId == null) {
                            continue;
                        }
                        // The updates are posted to mToolBar so that they run on its UI thread
                        // after any pending layout.
                        if (toolbarIconId == 7) {
                            if (mToolBar != null && data.data != null) {
                                String number = data.data.num;
                                mToolBar.post(new CommentCountUpdater(this, number));
                            }
                        } else if (toolbarIconId == 10){
                            if (mToolBar != null) {
                                mToolBar.post(new ToolbarTextUpdater(this, data));
                            }
                        } else if(toolbarIconId == 9) {
                            if (mToolBar != null) {
                                mToolBar.post(new ShareBubbleTask(this, data));
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Produces {"toolids":[...]} from the stored entries; with none stored the array is empty.
     */
    public String getToolBarIconsData() {
        JSONArray array = new JSONArray();
        if (mToolBarIconData != null) {
            for (ToolbarEventData data : mToolBarIconData) {
                JSONObject object = ToolbarEventData.toJson(data);
                array.put(object);

            }
        }
        JSONObject o = new JSONObject();
        try {
            o.put("toolids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * Bad JSON keeps the previous report data.
     */
    public void setPageReportData(String content) {
        // Empty content also leaves the previous report data in place.
        if (!TextUtils.isEmpty(content)) {
            try {
                mPageReportData = FeedRequestInfo.parse(new JSONObject(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bad JSON keeps the previous mPageBackData, so the bubble can still be shown for older data.
     */
    public void showLandingDislike(String content) {
        try {
            mPageBackData = FeedItemInfo.parse(new JSONObject(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mPageBackData != null) {
            Utility.runOnUiThread(new FeedBubbleShower(this));
        }
    }

    /**
     * Sends UBC event "383" with fixed report fields plus the item id and ext. A JSON error sends
     * whatever fields were already added.
     */
    public void reportClickStatistic(String id, String ext) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", "feed");
            object.put("type", "report");
            object.put("page", "dislike");
            object.put("source", "album");
            object.put("nid", id);
            object.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("383", object.toString());
    }

    @Override
    public void onNightModeChanged(boolean isNightModel) {
        super.onNightModeChanged(isNightModel);
        if (mToolBar != null) {
            mToolBar.setNightEnable(isNightModel);
        }

        if (mToolBarMenu != null) {
            mToolBarMenu.setNightEnable(isNightModel);
        }

    }

    /**
     * Its onExecute returns null for every input.
     */
    private static class ToolBarInvokeListener implements InvokeListener {
        @Override
        public String onExecute(String s) {
            return null;
        }
    }
}
