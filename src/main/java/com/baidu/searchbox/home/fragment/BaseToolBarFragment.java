/*
 * An abstract fragment base that builds a bottom toolbar and its pop-up menu, reads toolbar, menu
 * and full-screen settings from the hosting intent, and runs menu actions such as copy link,
 * no-image mode, feedback, report, exit and favorites. onCreate resolves the activity, builds the
 * toolbar, then the menu, then the font-size submenu; the menu style and forced toolbar style only
 * take effect if handleToolbarAndMenu has set its flags before initToolBar runs. Favorite state
 * flows through mFavorOptionsData: updateStarUI stores and parses it, while getStarUrl,
 * processCopyUrl and doUrlCollection read it, and star changes reach the menu through a task run
 * on the UI thread. Listeners, runnables and callbacks are built with this fragment as their
 * argument. getIntent rewrites the toolbar-icon extra on every read so later parsing finds a
 * "toolids" array.
 */
package com.baidu.searchbox.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.BrowserType;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.menu.MenuItemRegistry;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.StorageSituationActivity;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lightbrowser.FullScreenFloatHelper;
import com.baidu.searchbox.lightbrowser.FullScreenFloatView;
import com.baidu.searchbox.lightbrowser.ToolbarEventData;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.push.PushGuideUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.socialshare.bubble.PopupBubble;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.common.FontSizeSettingMenuView;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * ToolBar 基类
 */
public abstract class BaseToolBarFragment extends HomeBaseFragment {
    /**
     * Gates debug logging and some stack traces throughout this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * handleToolbarIconsFromIntent rejects an id list longer than this and hides every optional
     * toolbar item instead.
     */
    public static final int TOOL_BAR_ICON_MAX_SIZE = 4;
    /**
     * Its presence alone sets mHandledToolbarDataFromCommand; its JSON content is parsed by
     * handleToolbarIconsFromIntent and reshaped by getIntent.
     */
    public static final String EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons";
    public static final String EXTRA_TOOL_BAR_MENU_MODE_KEY = "menumode";
    public static final String EXTRA_TOOL_BAR_MENU_ITEM_KEY = "menuitem";
    public static final String TAG = "ToolBarFragment";
    /**
     * When both full-screen extras are present, this key wins over EXTRA_SHOW_FULL_SCREEN_VIEW_KEY
     * in handleFullScreenFromIntent.
     */
    public static final String EXTRA_SCHEME_FULL_SCREEN_KEY = "fullscreen";
    public static final String EXTRA_SHOW_FULL_SCREEN_VIEW_KEY = "showfullscreen";
    public static final int EXIST_FULL_SCREEN = 1;
    public static final int ENTER_FULL_SCREEN = 2;
    public static final int FLOAT_VIEW_DRAGED = 3;

    /**
     * Compared with mShowToolBar in onKeyUp to decide whether the menu key opens the menu.
     */
    public static final String SHOW = "1";
    public static final String NOT_SHOW = "0";

    /**
     * Values of mShowFullScreen: "0" or empty hides the float view, "1" is the state in which a
     * click shows the toolbar, "2" the state in which a click hides it.
     */
    public static final String NOT_SHOW_FLOAT_VIEW = "0";
    public static final String FLOAT_VIEW_EXIST_FULL_SCREEN = "2";
    public static final String FLOAT_VIEW_ENTER_FULL_SCREEN = "1";

    /**
     * String ids that appear in the intent JSON "toolids" array and in the "menumode" extra; they
     * are the keys of the two static maps.
     */
    public static final String MAP_KEY1 = "1";
    public static final String MAP_KEY2 = "2";
    public static final String MAP_KEY3 = "3";
    public static final String MAP_KEY4 = "4";
    public static final int COMMON_MENU_STATE_DISMISS = 0;
    public static final int COMMON_MENU_STATE_SHOWN = 1;
    /**
     * Static and shared by every instance; maps an id string to the toolbar item number passed to
     * setItemVisible.
     */
    public static HashMap<String, Integer> mToolBarIconMap = new HashMap<String, Integer>();
    /**
     * Static map from the "menumode" extra to a menu style; a mode missing from it falls back to
     * style 6 in initToolBar.
     */
    public static HashMap<String, Integer> mToolBarMenuStyleMap = new HashMap<String, Integer>();

    public CommonToolBar mToolBar;
    public CommonMenu mToolBarMenu;
    public FontSizeSettingMenuView mFontSubMenu;
    public BottomBarClickListener mOnCommonToolItemClickListener;
    public MenuItemClickListener mOnCommonMenuItemClickListener;
    public PopupBubble mPopupBubble;
    /**
     * Set by updateStarUI and updateStarUIByUrl; onResume uses it to refresh the star when no
     * favor JSON is held.
     */
    public String mLinkUrl;
    public String mChH5Url;
    public LoginAndNightManager mLoginAndNightManager;
    /**
     * JSON string whose "url", "linkUrl" and "ukey" keys feed copy-link, the star lookup key and
     * the favorite model.
     */
    public String mFavorOptionsData;
    /**
     * Set by doUrlCollection: true only when the favor JSON carries a non-empty "ukey".
     */
    public boolean mHasNid;
    /**
     * Becomes true when doUrlCollection falls back to page title and URL; nothing in this class
     * resets it, and updateStarUI then saves the favor JSON to the database when the page is
     * starred.
     */
    public boolean mIsDemoteFavor;
    public Activity mContext;
    /**
     * Parsed by showLandingDislike; processReport reads its itemId and ext for click statistics.
     */
    public FeedItemInfo mPageBackData;
    /**
     * Parsed by setPageReportData; supplies channel, nid, tpl and ext for reports, and its absence
     * turns a menu report into plain feedback.
     */
    public FeedRequestInfo mPageReportData;
    /**
     * Set by handleToolbarAndMenu when the icons extra exists; initToolBar then uses toolbar style
     * 8 instead of getToolBarStyle().
     */
    public boolean mHandledToolbarDataFromCommand = false;
    public boolean mHandledToolbarMenuStyleFromCommand = false;
    /**
     * "-1" is not a key of mToolBarMenuStyleMap, so without a "menumode" extra the command path
     * would use style 6.
     */
    public String mMenuMode = "-1";
    // 标题栏和工具栏配置参数,默认值隐藏titlebar,显示toolbar,不显示全屏按钮
    public String mShowTitleBar = "0";
    public String mShowToolBar = "1";
    public String mShowFullScreen = "0";
    /**
     * Raw icons extra as read by handleToolbarIconsFromIntent, after getIntent has reshaped it.
     */
    public String mToolBarIcons;
    /**
     * Filled by handleToolBarIcons and serialized back by getToolBarIconsData in the same
     * {"toolids": [...]} shape.
     */
    public ArrayList<ToolbarEventData> mToolBarIconData = new ArrayList<ToolbarEventData>();
    public FullScreenFloatView mFullScreenFloatView;
    public BubbleManager mBubbleManager;

    /**
     * static init fro tool bar icons
     */
    static {
        // Ids "1" to "4" map to toolbar items 7 to 10; setToolBarIconsNotVisible hides these four
        // plus item 13.
        mToolBarIconMap.put(MAP_KEY1, 7);
        mToolBarIconMap.put(MAP_KEY2, 8);
        mToolBarIconMap.put(MAP_KEY3, 9);
        mToolBarIconMap.put(MAP_KEY4, 10);
    }

    /**
     * static init fro tool bar menu style
     */
    static {
        // No entry for "4", so that mode, like any other unknown one, resolves to style 6.
        mToolBarMenuStyleMap.put(MAP_KEY1, 6);
        mToolBarMenuStyleMap.put(MAP_KEY2, 2);
        mToolBarMenuStyleMap.put(MAP_KEY3, 5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
        initToolBar();
        initFontSizeSettingPopupWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mToolBar != null && mToolBar.isItemVisible(8)) {
            if (TextUtils.isEmpty(mFavorOptionsData)) {
                updateStarUIByUrl(mLinkUrl);
            } else {
                updateStarUI(mFavorOptionsData);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Open popups are closed on pause, and a save sync of "favorite" is requested so favorites
        // changed on this page are handed to SyncManager.
        if (mToolBarMenu != null && mToolBarMenu.isShowing()) {
            mToolBarMenu.dismiss();
        }
        if (SyncManager.getInstance() != null) {
            SyncManager.getInstance().requestSync("favorite", SyncType.SAVE, null);
        }
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initContext() {
        // Every view, toast and popup this class creates uses this activity as its context.
        mContext = getMainContext().getAndroidActivity();
    }

    protected void initToolBar() {
        // A negative style returns before the menu is created, leaving mToolBar and mToolBarMenu
        // null; the null checks across the class then make toolbar and menu calls do nothing.
        int toolbarStyle = (mHandledToolbarDataFromCommand ? 8 : getToolBarStyle());
        if (toolbarStyle < 0) {
            return;
        }

        mToolBar = new CommonToolBar(mContext, toolbarStyle);
        mToolBar.setNightEnable(NightModeHelper.isNightMode());
        mToolBar.setStatisticSource(getToolBarMenuStatisticSource());
        // Unless mFavorOptionsData is already set at this point, getStarUrl falls back to
        // getUrl(), so the initial star reflects the subclass URL.
        String starUrl = getStarUrl();
        // Without a provider the star state is never initialized here and mLoginAndNightManager
        // stays null.
        if (BrowserComponentHolder.sProvider != null) {
            mLoginAndNightManager = BrowserComponentHolder.sProvider.getLoginAndNightManager();
            if (!TextUtils.isEmpty(starUrl)) {
                boolean isStarred = mLoginAndNightManager.isFavored(starUrl);
                mToolBar.setStarred(isStarred);
            }
        }
        mToolBar.setItemClickListener(new ToolbarMenuClickListener(this));

        // create menu
        int menuStyle;
        if (mHandledToolbarMenuStyleFromCommand) {
            // Example: a "menumode" of "2" gives style 2, while "-1", "4" or a null extra value
            // find no entry and give style 6.
            menuStyle = (mToolBarMenuStyleMap.get(mMenuMode) != null ? mToolBarMenuStyleMap.get(mMenuMode) : 6);
        } else {
            menuStyle = getToolBarMenuStyle();
        }
        createCommonMenu(menuStyle);
    }

    private void createCommonMenu(int stye) {
        // An invalid style leaves mToolBarMenu null, which also skips the font-size submenu; the
        // menu anchors to the toolbar's menu view, so it requires the toolbar built just before.
        if (MenuItemRegistry.isValid(stye)) {
            mToolBarMenu = new CommonMenu(mContext, mToolBar.getMenuView(), stye);
            mToolBarMenu.setNightEnable(NightModeHelper.isNightMode());
            mToolBarMenu.setStatisticSource(getToolBarMenuStatisticSource());
            mToolBarMenu.setMenuStateListener(new CommonMenuStateListener(this));
            mToolBarMenu.setStarUrlMenuItem(new StarUrlMenuItem(this));
            mToolBarMenu.setMenuItemClickListener(new BaseToolBarMenuItemClickListener(this));
        }
    }

    private void initFontSizeSettingPopupWindow() {
        // The submenu is tied to the common menu, so it exists only when the menu does.
        if (mToolBarMenu != null) {
            mFontSubMenu = new FontSizeSettingMenuView(mContext.getApplicationContext());
            mFontSubMenu.setCommonMenu(mToolBarMenu);
            mFontSubMenu.setOnSliderBarChangeListener(new FontSizeChangeListener(this));
        }
    }

    public void setOnCommonToolItemClickListener(final BottomBarClickListener l) {
        mOnCommonToolItemClickListener = l;
    }

    public void setOnCommonMenuItemClickListener(final MenuItemClickListener l) {
        mOnCommonMenuItemClickListener = l;
    }

    protected void setNightModelForFontSizeWindow(boolean nightMode, boolean isFont) {
        // Does nothing when no font submenu was created.
        if (mFontSubMenu != null) {
            mFontSubMenu.applyColorScheme(nightMode, isFont);
        }
    }

    /**
     * Applied as the statistic source of both the toolbar and the menu.
     */
    protected abstract String getToolBarMenuStatisticSource();

    /**
     * Return a negative value to build neither toolbar nor menu.
     */
    protected abstract int getToolBarStyle();

    /**
     * Validated through MenuItemRegistry; an invalid style means no menu.
     */
    protected abstract int getToolBarMenuStyle();

    protected void handleToolbarAndMenu() {
        // Only the presence of the icons extra is checked here; its content is parsed later. A
        // null intent leaves both flags false and mMenuMode at "-1".
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
                mHandledToolbarDataFromCommand = true;
            }

            if (intent.hasExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY)) {
                mHandledToolbarMenuStyleFromCommand = true;
                mMenuMode = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A showing share bubble is re-laid out for the new configuration, whereas the back-tip
        // bubble is simply dismissed.
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.onConfigurationChanged(newConfig);
        }

        if (mBubbleManager != null) {
            mBubbleManager.dismiss();
        }
    }

    /**
     * Only the target class is set; the caller is expected to start the intent.
     */
    public void processDownload(Context context, Intent managerIntent) {
        managerIntent.setClass(context, DownloadActivity.class);
    }

    public void processSettings(Context context, Intent settingsIntent) {
        settingsIntent.setClass(context, SearchBoxSettingsActivity.class);
    }

    /**
     * 工具条菜单 -- 复制链接
     *
     * @param context
     */
    public void processCopyUrl(Context context) {
        // URL resolution order: favor JSON "url", then "linkUrl", then getUrl(); with no favor
        // JSON only getUrl() is used. If the JSON fails to parse, url stays empty and the null-URL
        // toast is shown.
        String url = "";
        if (!TextUtils.isEmpty(mFavorOptionsData)) {
            try {
                JSONObject json = new JSONObject(mFavorOptionsData);
                url = json.optString("url", "");
                if (TextUtils.isEmpty(url)) {
                    url = json.optString("linkUrl", "");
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
            ToastBuilder.makeText(context, R.string.browser_menu_toast_copy_url_null).show();
        } else {
            // A non-empty URL is first turned into a short link, and CopyTextCallback receives the
            // result.
            ShareUtils.createBrowserShortUrl(context, url, null, BrowserType.LIGHT, "light_common", new CopyTextCallback(this, context));
        }
    }

    public void processExit(Context context) {
        // When the download manager reports that exiting is taken over by a running download,
        // nothing more happens here.
        SearchBoxDownloadManager downloadManager = SearchBoxDownloadManager.getInstance(context);
        boolean maySystemKill = downloadManager.exitAppWithDownloadTask(context);
        if (!maySystemKill) {
            // Finishing the activity is posted to the main handler, so it runs after this call
            // returns, while state release and application close happen right away.
            AppContextHolder.getMainHandler().post(new FinishActivityRunnable(BaseToolBarFragment.this, context));
            SearchBoxStateInfo.release();
            Utility.closeApplication(context);
        }
    }

    /**
     * 处理切换无图模式
     */
    public void processPictureMode(Context context, Intent pictureModeIntent, List<String> lstUbc) {
        // -1 stays in the statistics when the kernel is unavailable and the intent is routed to
        // the plugin screen instead.
        int mode = -1;
        if (WebViewKernelManager.getInstance(context).isAvailable()) {
            boolean on = NgWebViewUtils.isNoImageModeEnabled(context);
            NgWebViewUtils.setNoImageMode(context, !on);
            // Records the state before the toggle: if no-image mode was on it is turned off and 1
            // is logged; if it was off it is turned on and 0 is logged.
            mode = on ? 1 : 0;
            if (on) {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_closed).show();
            } else {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_open).show();
            }
        } else {
            pictureModeIntent.setClass(context, PluginActivity.class);
            // The kernel id tells PluginActivity which plugin to show; the caller starts this
            // intent.
            pictureModeIntent.putExtra("plugin_kernel_name", WebViewKernelManager.getInstance(context).getId());
        }

        // 无图模式 UBC首位置上传按钮状态
        lstUbc.add(String.valueOf(mode));
        // 无图模式 Ubc末位置上传浏览器类型
        lstUbc.add(getType());
    }

    /**
     * 处理无痕浏览
     */
    public void processPrivateMode(Context context, Intent privateModeIntent) {
        // Only the target class is set; the caller starts the intent.
        privateModeIntent.setClass(context, StorageSituationActivity.class);
    }

    /**
     * 处理意见反馈
     */
    public void processFeedback(Context context) {
        // Unread feedback news are cleared before the FAQ page opens.
        FeedbackNewsObservable.getInstance().clearUnread();

        String screenshot = null;
        // The screenshot is optional: a missing top activity, window, content view or capture
        // leaves it null and the FAQ still opens.
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View content = window.findViewById(android.R.id.content);
                if (content != null) {
                    Bitmap capture = Utility.captureViewSnapshot(content);
                    if (capture != null) {
                        // 131072 (1024 * 128) is passed as the size argument to the Base64
                        // encoder.
                        screenshot = BitmapBase64Utils.encodeScaledBitmap(capture, 1024 * 128);
                    }
                }
            }
        }
        FeedbackHelper.openFaq("0", screenshot);
    }

    /**
     * Handle report from menu or page
     */
    public void processReport(String from) {
        // from must not be null. A "menu" request with no page report data falls back to plain
        // feedback; every other case opens the report screen with empty strings for fields that
        // are missing.
        if (from.equals("menu") && mPageReportData == null) {
            processFeedback(AppContextHolder.getAppContext());
        } else {
            String channel = "";
            String nid = "";
            String tpl = "";
            String ext = "";
            if (mPageReportData != null) {
                channel = mPageReportData.channel;
                nid = mPageReportData.nid;
                tpl = mPageReportData.tpl;
                ext = mPageReportData.ext;
            }
            // 上报点击数据
            if (from.equals("page") && !TextUtils.isEmpty(nid) && mPageBackData != null && !TextUtils.isEmpty(mPageBackData.ext)) {
                reportClickStatistic(mPageBackData.itemId, mPageBackData.ext);
            }
            JSONObject extra = new JSONObject();
            try {
                if (!TextUtils.isEmpty(ext)) {
                    // "ads_info" is always present in the extra, as an empty string when ext is
                    // empty.
                    extra.put("ads_info", ext);
                } else {
                    extra.put("ads_info", "");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            FeedbackHelper.openReportActivity(channel, from, tpl, nid, extra, new PageReportCallback(this));
        }
    }

    public String getToolBarIconsData() {
        // Yields {"toolids": []} when no icon data is held, so the result is always a JSON object
        // string.
        JSONArray idsData = new JSONArray();
        if (mToolBarIconData != null) {
            for (ToolbarEventData data : mToolBarIconData) {
                idsData.put(ToolbarEventData.toJson(data));
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("toolids", idsData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * handle tool bar icons data
     *
     * @param iconsData
     */
    public void handleToolBarIcons(String iconsData) {
        // Empty input keeps the previous list; otherwise the list is cleared first, so a parse
        // error leaves it empty or holding only the entries read before the failing element.
        if (!TextUtils.isEmpty(iconsData)) {
            if (mToolBarIconData != null) {
                mToolBarIconData.clear();
            }
            JSONObject data;
            try {
                data = new JSONObject(iconsData);
                JSONArray toolids = data.optJSONArray("toolids");
                if (toolids != null && toolids.length() > 0) {
                    for (int index = 0; index < toolids.length(); index++) {
                        JSONObject temp = toolids.getJSONObject(index);
                        if (temp != null) {
                            ToolbarEventData eventData = ToolbarEventData.fromJson(temp);
                            mToolBarIconData.add(eventData);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // update tool bar bubble(content,view).
            if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
                for (int index = 0; index < mToolBarIconData.size(); index++) {
                    ToolbarEventData temp = mToolBarIconData.get(index);
                    if (temp == null) {
                        continue;
                    }
                    String id = temp.id;
                    // Ids missing from mToolBarIconMap and item 8 get no action; only items 7, 9
                    // and 10 trigger work.
                    Integer toolBarIcon = mToolBarIconMap.get(id);
                    if (toolBarIcon == null) {
                        continue;
                    }
                    int key = toolBarIcon.intValue();
                    if (key == 7) {
                        if (mToolBar != null && temp.data != null) {
                            String title = temp.data.rename;
                            // Work is posted to the toolbar view, so it runs on the UI thread
                            // after the current message.
                            mToolBar.post(new ToolBarTitleRunnable(this, title));
                        }
                    } else if (key == 10) {
                        if (mToolBar != null) {
                            mToolBar.post(new ToolbarUpdateTask(this, temp));
                        }
                    } else if (key == 9) {
                        if (mToolBar != null) {
                            mToolBar.post(new ShareBubbleTask(this, temp));
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据Intent参数控制全屏浏览浮层
     */
    protected void handleFullScreenFromIntent() {
        // With neither extra present, mShowFullScreen keeps its current value, by default "0",
        // which hides an existing float view.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_SCHEME_FULL_SCREEN_KEY)) {
                mShowFullScreen = intent.getStringExtra(EXTRA_SCHEME_FULL_SCREEN_KEY);
            } else if (intent.hasExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY)) {
                mShowFullScreen = intent.getStringExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY);
            }
            if (TextUtils.isEmpty(mShowFullScreen) || TextUtils.equals(mShowFullScreen, NOT_SHOW_FLOAT_VIEW)) {
                if (mFullScreenFloatView != null) {
                    mFullScreenFloatView.setVisibility(View.GONE);
                }
            } else {
                addFullScreenFloatView();
            }
        }
    }

    /**
     * set full screen float view with the activity's content container
     */
    protected void addFullScreenFloatView() {
        // Requires the activity's content view to exist; the field is replaced with whatever the
        // helper returns, and the icon is then set from the current mode.
        ViewGroup container = (ViewGroup) mContext.findViewById(android.R.id.content);
        mFullScreenFloatView = FullScreenFloatHelper.attachFullScreenFloatView(mContext, container);
        mFullScreenFloatView.setDragImageListener(new FullScreenClickListener(this));
        setFloatViewImageBackground();
    }

    private void setFloatViewImageBackground() {
        // "1" shows the exit icon, "2" the enter icon, "0" or empty hides the view, and any other
        // value leaves it unchanged.
        if (mFullScreenFloatView != null) {
            if (!NOT_SHOW_FLOAT_VIEW.equals(mShowFullScreen) && !TextUtils.isEmpty(mShowFullScreen)) {
                if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
                    mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
                } else if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
                    mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
                }
            } else {
                mFullScreenFloatView.setVisibility(View.GONE);
            }
        }
    }

    final void setFloatViewImageClicked() {
        // Toggles between the two modes. Example: in "1" a click shows the toolbar, sets the enter
        // icon and moves to "2"; the next click hides the toolbar, sets the exit icon and returns
        // to "1".
        if (mFullScreenFloatView != null) {
            if (!NOT_SHOW_FLOAT_VIEW.equals(mShowFullScreen) && !TextUtils.isEmpty(mShowFullScreen)) {
                if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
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
            } else {
                mFullScreenFloatView.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 处理右侧全屏浮层按钮点击统计
     */
    final void sendFullScreenEvent(int type) {
        // Sends UBC event 317 with a fixed "from" of light_h5 and the given type as "value".
        try {
            JSONObject valueJson = new JSONObject();
            valueJson.put("from", "light_h5");
            valueJson.put("value", type);
            UBC.onEvent("317", valueJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void showShareBubble(String title, String content, String linkUrl) {
        // An empty title does nothing. The bubble is created once, anchored to the share item, and
        // only if that item is visible; later calls reuse it with the new content.
        if (!TextUtils.isEmpty(title)) {
            if (mPopupBubble == null && mToolBar != null) {
                View shareView = mToolBar.findViewById(R.id.common_tool_item_share);
                if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                    mPopupBubble = new PopupBubble(shareView);
                } else {
                    return;
                }
            }
            if (mPopupBubble != null) {
                mPopupBubble.setContent(content);
                mPopupBubble.setLinkUrl(linkUrl);
                mPopupBubble.setTitle(title);
                mPopupBubble.show();
                // Each show re-registers the layout listener, records one bubble show for the
                // share gift manager and sends UBC event 265.
                mToolBar.setOnShareViewLayoutChangeListener(new LayoutChangeListener(this));
                SocialShareGiftManager.getInstance().recordBubbleShow(1);
                UBC.onEvent("265");
            }
        }
    }

    /**
     * <p>
     * 解析实例化ToolBar Icons
     * </p>
     *
     * @param intent Activity中的Intent
     */
    public void handleToolbarIconsFromIntent(Intent intent) {
        // All-or-nothing: a missing extra, empty string, empty array, more than four ids or
        // malformed JSON hides every optional item.
        if (intent == null || !intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
            setToolBarIconsNotVisible();
            return;
        }
        mToolBarIcons = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY);
        if (!TextUtils.isEmpty(mToolBarIcons)) {
            try {
                JSONObject json = new JSONObject(mToolBarIcons);
                if (json != null) {
                    JSONArray ids = json.optJSONArray("toolids");
                    if (ids == null || ids.length() <= 0) {
                        setToolBarIconsNotVisible();
                        return;
                    }
                    if (ids.length() > TOOL_BAR_ICON_MAX_SIZE) {
                        setToolBarIconsNotVisible();
                        return;
                    }
                    ArrayList<String> iconList = new ArrayList<String>();
                    for (int index = 0; index < ids.length(); index++) {
                        String key = ids.getString(index);
                        Integer icons = mToolBarIconMap.get(key);
                        // One unknown id empties the list, so no visibility is changed at all and
                        // the items keep whatever state they had.
                        if (icons == null) {
                            iconList.clear();
                            break;
                        } else {
                            iconList.add(key);
                        }
                    }

                    if (iconList.size() > 0 && mToolBar != null) {
                        // Everything is hidden first and then only the listed items are shown; for
                        // example ["1","3"] leaves items 7 and 9 visible.
                        setToolBarIconsNotVisible();
                        for (int index = 0; index < iconList.size(); index++) {
                            String key = iconList.get(index);
                            int temp = mToolBarIconMap.get(key).intValue();
                            mToolBar.setItemVisible(temp, true);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setToolBarIconsNotVisible();
            }
        } else {
            setToolBarIconsNotVisible();
        }
    }

    private void setToolBarIconsNotVisible() {
        // Hides the four items reachable through mToolBarIconMap plus item 13.
        if (mToolBar != null) {
            mToolBar.setItemVisible(8, false);
            mToolBar.setItemVisible(9, false);
            mToolBar.setItemVisible(7, false);
            mToolBar.setItemVisible(10, false);
            mToolBar.setItemVisible(13, false);
        }
    }

    /**
     * <p>
     * 解析实例化Menu Icons
     * </p>
     *
     * @param intent Activity中的Intent
     */
    public void handleCommonMenuItemFromIntent(Intent intent) {
        // Removals are applied before additions. Each entry is a numeric string; non-numeric
        // entries are skipped one by one, and nothing changes when the menu was not created.
        if (intent == null || !intent.hasExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY)) {
            return;
        }
        String menuData = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY);
        if (!TextUtils.isEmpty(menuData)) {
            try {
                JSONObject json = new JSONObject(menuData);
                if (json != null) {
                    JSONArray removeMenus = json.optJSONArray("remove");
                    if (removeMenus != null && removeMenus.length() > 0) {
                        String removeMenu = null;
                        for (int index = 0; index < removeMenus.length(); index++) {
                            removeMenu = removeMenus.optString(index);
                            if (!TextUtils.isEmpty(removeMenu)) {
                                try {

                                    if (mToolBarMenu != null) {
                                        mToolBarMenu.removeMenuItem(Integer.parseInt(removeMenu));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    JSONArray addMenus = json.optJSONArray("add");
                    if (addMenus != null && addMenus.length() > 0) {
                        String addMenu = null;
                        for (int index = 0; index < addMenus.length(); index++) {
                            addMenu = addMenus.optString(index);
                            if (!TextUtils.isEmpty(addMenu)) {
                                try {
                                    if (mToolBarMenu != null) {
                                        // The position is the index in the "add" array, skipped
                                        // entries included; for example ["12","","15"] inserts 12
                                        // at 0 and 15 at 2.
                                        mToolBarMenu.addMenuItem(Integer.parseInt(addMenu), index);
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;

        // The menu key is consumed only while mShowToolBar is "1", its default; otherwise the
        // superclass decides.
        if (keyCode == KeyEvent.KEYCODE_MENU && SHOW.equals(mShowToolBar)) {
            result = true;
            showMenu();
        } else {
            result = super.onKeyUp(keyCode, event);
        }

        return result;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // Only the toolbar and menu follow here; the font submenu is recolored through
        // setNightModelForFontSizeWindow.
        if (mToolBar != null) {
            mToolBar.setNightEnable(isNight);
        }

        if (mToolBarMenu != null) {
            mToolBarMenu.setNightEnable(isNight);
        }
    }

    private String getType() {
        return "1";
    }

    /**
     * Subclasses override these; an empty URL leads to the null-URL toast in processCopyUrl and to
     * the fallback failures in doUrlCollection.
     */
    protected String getUrl() {
        return "";
    }

    protected String getPageTitle() {
        return "";
    }

    /**
     * 刷新浏览器当前页
     */
    protected void browserRefresh() {
        // Nothing to do
    }

    protected void doUrlCollection() {
        // A subclass that returns true from handleUrlCollection takes over completely and nothing
        // below runs.
        boolean handled = handleUrlCollection(mFavorOptionsData);
        FavorModel favor = null;
        try {
            if (!handled) {
                // With favor JSON, mHasNid reflects "ukey" and the model comes from the JSON; a
                // missing model or key is reported by doFavorFailUbc. Without JSON, mHasNid is
                // cleared.
                if (!TextUtils.isEmpty(mFavorOptionsData)) {
                    JSONObject optJSONObject = new JSONObject(mFavorOptionsData);
                    if (optJSONObject == null) {
                        return;
                    } else {
                        if (DEBUG) {
                            Log.d(TAG, "favor json = " + mFavorOptionsData);
                        }
                        mHasNid = false;
                        String nid = optJSONObject.optString("ukey", "");
                        if (!TextUtils.isEmpty(nid)) {
                            mHasNid = true;
                        }
                        favor = FavorModel.fromJsonObject(optJSONObject);
                        doFavorFailUbc(favor);
                    }
                } else {
                    mHasNid = false;
                }

                // Fallback when no model came from JSON: both title and URL empty shows the
                // net-failure toast, one empty or an invalid URL shows the data-failure toast, and
                // otherwise a title-and-URL favorite is built and marked selected.
                if (favor == null) {
                    String pageTitle = getPageTitle();
                    String url = getUrl();
                    if (DEBUG) {
                        Log.e(TAG, "TITLE:" + pageTitle);
                        Log.e(TAG, "  URL:" + url);
                    }
                    if (TextUtils.isEmpty(pageTitle) && TextUtils.isEmpty(url)) {
                        ToastBuilder.makeText(mContext, getString(R.string.bookmark_add_favor_net_fail)).show();
                        return;
                    }

                    if (TextUtils.isEmpty(pageTitle) || TextUtils.isEmpty(url)) {
                        ToastBuilder.makeText(mContext,getString(R.string.bookmark_add_favor_data_fail)).show();
                        return;
                    }

                    if (!TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(url)) {
                        if (!Utility.isUrl(url)) {
                            ToastBuilder.makeText(mContext,getString(R.string.bookmark_add_favor_data_fail)).show();
                            return;
                        }
                        mIsDemoteFavor = true;
                        favor = FavorModel.createWithTitle(pageTitle, url, "", "");
                        doFavorFailUbc(favor);
                        if (favor != null) {
                            if (DEBUG) {
                                Log.e(TAG, "降级");
                            }
                            favor.selected = mIsDemoteFavor;
                        }
                    }
                }

                if (favor != null) {
                    // The favorite is stored through FavorSubscriber on the io scheduler, off the
                    // calling thread. A JSON parse error above abandons the whole action without
                    // any toast.
                    Observable.create(new FavorSubscriber(this, favor))
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doFavorFailUbc(FavorModel favor) {
        // Only a null model or an empty key produces a report: a type 401 event under "landing"
        // carrying the options data, page title and URL.
        if (favor == null || TextUtils.isEmpty(favor.key)) {
            // Landing page ubc error
            ReportEvent event = new ReportEvent();
            event.type = 401;
            event.description = "favor null or ukey is empty";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("options_data", mFavorOptionsData);
                jsonObject.put("page_title", getPageTitle());
                jsonObject.put("page_url", getUrl());
                event.message = jsonObject.toString();
                ReliabilityStatsManager.createStats("landing").addException(event).submitLastException("333").end();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * handle browser callback
     *
     * @param favorData
     * @return true if you handled it, otherwise false
     */
    protected boolean handleUrlCollection(String favorData) {
        return false;
    }

    final void processLinkage(FavorModel model, boolean isNight) {
        // Does nothing for a null model or empty key; otherwise queues an unconsumed "favor" state
        // whose status is "1" when isNight is true and "0" otherwise.
        if (model == null || TextUtils.isEmpty(model.key)) {
            return;
        }
        DislikeState state = new DislikeState();
        state.itemId = model.key;
        state.status = isNight ? "1" : "0";
        state.type = "favor";
        state.consumed = false;
        ReportManager.getInstance().addItem(state);
    }

    protected void updateMenuStar(boolean isStarred) {
        if (mToolBarMenu != null) {
            mToolBarMenu.setStarred(isStarred);
        }
    }

    protected void updateStarUI(String favorData) {
        // The data is stored even when empty, in which case nothing else happens.
        this.mFavorOptionsData = favorData;
        try {
            if (!TextUtils.isEmpty(mFavorOptionsData)) {
                JSONObject json = new JSONObject(mFavorOptionsData);
                // mLinkUrl comes from "url" then "linkUrl"; the database is queried by "ukey", or
                // by mLinkUrl when "ukey" is empty. These lookups run on the caller's thread, and
                // only the menu update is sent to the UI thread.
                mLinkUrl = json.optString("url", "");
                if (TextUtils.isEmpty(mLinkUrl)) {
                    mLinkUrl = json.optString("linkUrl", "");
                }
                String nid = json.optString("ukey", "");
                if (TextUtils.isEmpty(nid)) {
                    nid = mLinkUrl;
                }
                boolean isStarred = FavorDbHelper.isFavored(nid);
                updateStarOnUIThread(isStarred, false);
                if (DEBUG) {
                    Log.e(TAG, "数据回来了:" + mFavorOptionsData);
                }
                // After a fallback favorite, a starred page has its JSON-built model saved to the
                // database.
                if (isStarred && mIsDemoteFavor) {
                    FavorModel favor = FavorModel.fromJsonObject(json);
                    FavorDbHelper.saveFavor(favor);
                }
                VisitHistoryManager.getInstance().addWebFavor(mFavorOptionsData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void updateStarUIByUrl(String url) {
        try {

            // An empty URL leaves mLinkUrl and the star untouched.
            if (!TextUtils.isEmpty(url)) {
                this.mLinkUrl = url;
                boolean isStarred = FavorDbHelper.isFavored(url);
                updateStarOnUIThread(isStarred, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateStarOnUIThread(final boolean isStarred, final boolean isNeedResponseSelf) {
        // Does nothing when no menu exists; both flags are passed to MenuStarUpdateTask unchanged.
        if (mToolBarMenu != null) {
            Utility.runOnUiThread(new MenuStarUpdateTask(this, isStarred, isNeedResponseSelf));
        }
    }

    public void showMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    public void dismissMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.dismiss();
        }
    }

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

    /**
     * 设置页面上报数据
     *
     * @param contentData
     */
    public void setPageReportData(String contentData) {
        // Empty or malformed input keeps the previous report data.
        if (!TextUtils.isEmpty(contentData)) {
            JSONObject data;
            try {
                data = new JSONObject(contentData);
                mPageReportData = FeedRequestInfo.parse(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置页面反馈参数
     *
     * @param backMenuInfo
     */
    public void showLandingDislike(String backMenuInfo) {
        try {
            // Malformed JSON keeps the previous mPageBackData, and if that is non-null the feed
            // menu task is still scheduled.
            JSONObject json = new JSONObject(backMenuInfo);
            mPageBackData = FeedItemInfo.parse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mPageBackData != null) {
            Utility.runOnUiThread(new ShowFeedMenuTask(this));
        }
    }

    /**
     * 反馈点击统计
     *
     * @param nid
     * @param ext
     */
    public void reportClickStatistic(String nid, String ext) {
        // Sends UBC event 383 with fixed from, type, page and source values; processReport passes
        // the back data's itemId as nid.
        JSONObject extensionJson = new JSONObject();
        try {
            extensionJson.put("from", "feed");
            extensionJson.put("type", "report");
            extensionJson.put("page", "dislike");
            extensionJson.put("source", "album");
            extensionJson.put("nid", nid);
            extensionJson.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("383", extensionJson.toString());
    }

    /**
     * reserved override interface
     */
    protected void onCommonMenuStateChanged(CommonMenu commonMenu, int state) {

    }

    /***** 以下方法由子类确定是否实现 *****/
    protected void onToolbarBackPressed() {
        // finish here is the override below, so the main context is also told to drop this
        // fragment.
        dismissMenu();
        finish();
    }

    final void popUpFontSizeSettingWindow() {
        // The font submenu is created in onCreate whenever the menu exists.
        if (mToolBarMenu != null) {
            mToolBarMenu.showSubMenu(mFontSubMenu);
        }
    }

    final void dismissPopupBubble() {
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.dismiss();
        }
    }

    final String getStarUrl() {
        // Unlike processCopyUrl, this reads "ukey" then "linkUrl" and ignores "url"; getUrl() is
        // used only when there is no favor JSON at all. Example: {"url":"x"} yields "".
        String starUrl = "";
        try {
            if (!TextUtils.isEmpty(mFavorOptionsData)) {
                JSONObject json = new JSONObject(mFavorOptionsData);
                starUrl = json.optString("ukey", "");
                if (TextUtils.isEmpty(starUrl)) {
                    starUrl = json.optString("linkUrl", "");
                }
            } else {
                if (TextUtils.isEmpty(starUrl)) {
                    starUrl = getUrl();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return starUrl;
    }

    /**
     * 供子类型重新此函数
     */
    protected String getSlog() {
        // Passed to the comment dialog, checked for push origin in showBackTips and sent as the
        // value of UBC event 491.
        return "";
    }

    public void invokeNativeComment(final String callBackKey,final int topicType,
                                    final String topic, final String title,
                                    final String feedMaps, final String feedMapsapp) {
        // An empty topic opens nothing.
        if (!TextUtils.isEmpty(topic)) {
            CommentDialogManager.showDialog(mContext, topicType, topic,
                    title, feedMaps, feedMapsapp, getSlog(),
                    new CommentCallback(this, callBackKey));
        }
    }

    protected void showBackTips() {
        // Only NewsDetailFragment instances get back tips, and these branches call mToolBar
        // without a null check.
        if ((this instanceof NewsDetailFragment)) {
            BubbleManager.Builder builder = BubbleManager.builder();

            if (PushGuideUtils.isGuideEnabled() && PushGuideUtils.isFromPush(getSlog())) {
                // The preference is written true before the bubble shows, so the 7-second masked
                // bubble appears only while the stored flag is false; afterwards the toolbar's own
                // back feedback tip is used.
                if (isFirstShowBack() != true) {
                    setFirstShowBack(true);
                    ubcLogPushFeedGuide();
                    builder.anchor(mContext.findViewById(R.id.common_tool_item_back))
                            .text(getString(R.string.feed_back_pop_tip))
                            .timeout(7 * 1000)
                            .fullscreenMask(true);
                    builder.listener(new BubbleCallback(this));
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

    protected boolean isShowBackPop() {
        return mToolBar != null ? mToolBar.isShowBackPop() : false;
    }

    protected boolean isFirstShowBack() {
        // Other subclasses always get false and never write the preference.
        return this instanceof NewsDetailFragment
                ? FeedPrefs.getBoolean("FeedDetailActivity_Push_Guide", false)
                : false;
    }

    protected void setFirstShowBack(boolean isFirstShow) {
        if ((this instanceof NewsDetailFragment)) {
            FeedPrefs.putBoolean("FeedDetailActivity_Push_Guide", isFirstShow);
        }
    }

    protected void ubcLogPushFeedGuide() {
        if ((this instanceof NewsDetailFragment)) {
            UBC.onEvent("491", getSlog());
        }
    }

    protected void commentScuess() {
    }

    @Override
    public Intent getIntent() {
        // Each read rewrites the icons extra: a "tids" array is copied into "toolids", otherwise
        // "toolids" passes through getNewToolIds. Repeated reads are stable, because an array that
        // already starts with "4" is left as it is.
        Intent intent = super.getIntent();
        if (intent != null && intent.hasExtra(BaseToolBarFragment.EXTRA_TOOL_BAR_ICONS_KEY)) {
            String iconData = intent.getStringExtra(BaseToolBarFragment.EXTRA_TOOL_BAR_ICONS_KEY);
            if (!TextUtils.isEmpty(iconData)) {
                try {
                    JSONObject json = new JSONObject(iconData);
                    if (json != null) {
                        JSONArray ids = json.optJSONArray("tids");
                        if (ids != null) {
                            json.put("toolids", ids);
                        } else {
                            ids = getNewToolIds(json.optJSONArray("toolids"));
                            json.put("toolids", ids);
                        }
                    }
                    intent.putExtra(BaseToolBarFragment.EXTRA_TOOL_BAR_ICONS_KEY, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }

    private JSONArray getNewToolIds(JSONArray param) {
        try {
            JSONArray arr = new JSONArray();
            // Prepends "4" only to arrays of two or three entries whose first entry is "1"
            // case-insensitively, e.g. ["1","2"] becomes ["4","1","2"]; the under-4 bound keeps
            // the result within TOOL_BAR_ICON_MAX_SIZE. Any other input, null included, is
            // returned unchanged.
            if (param != null && param.length() > 1 && param.length() < 4 && param.optString(0).equalsIgnoreCase("1")) {
                arr.put(0, "4");
                for (int i = 0; i < param.length(); i++) {
                    arr.put(param.opt(i));
                }
                param = arr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public void finish() {
        // The main context is notified only after the superclass has finished, and only when one
        // is attached.
        super.finish();
        if (mMainContext != null) {
            mMainContext.finishNewsDetail(this);
        }
    }

    static class ExecuteInvokeListener implements InvokeListener {
        @Override
        public String onExecute(String param) {
            return null;
        }

    }
}
