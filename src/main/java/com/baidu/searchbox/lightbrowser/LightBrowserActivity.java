/*
 * Hosts one web page in a LightBrowserView, with an optional action bar and bottom tool bar that
 * are configured from intent extras. onCreate reads the intent (menu, rotation, login, ad and flow
 * extras), builds the web view with its JavaScript interfaces and scheme dispatchers, and loads
 * the initial URL, either directly or through an ad prefetch proxy. When the URL carries an app id
 * and an installed Zhida plugin is ready, the URL can be handed to the plugin instead and the
 * activity closed shortly after. An optional LightBrowserBridge, chosen by a business id extra, is
 * forwarded most lifecycle, key, touch, menu and page callbacks. A UBC flow begins in each
 * onResume and ends in each onPause, and the slog it reports is extended there with ad fields
 * gathered from page load callbacks.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.android.app.account.BoxAccountListener;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.BrowserType;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.settings.SettingsHelper;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.backstack.BackStackHelper;
import com.baidu.searchbox.browser.CloseWindowListener;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.datachannel.DataChannelDispatcher;
import com.baidu.searchbox.datachannel.DataChannelManager;
import com.baidu.searchbox.datachannel.DataChannelUtils;
import com.baidu.searchbox.discovery.ad.prefetch.AdPrefetchProxy;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.prefetch.AdPrefetchUtils;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.lib.BdLightappExAppClient;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lib.XSearchUtils;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;
import com.baidu.searchbox.schemedispatch.united.module.FeedActionDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.LotteryDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.MenuDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.TrafficFreeDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.UBCSchemaDispatcher;
import com.baidu.searchbox.schemedispatch.util.SchemeDispatchUtils;
import com.baidu.searchbox.schemedispatch.util.WebViewSchemeUtils;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sociality.bdcomment.BDCommentJavascriptInterface;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BitFlags;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.widget.SlideInterceptor;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轻浏览器Activity类
 */
public class LightBrowserActivity extends BottomToolBarActivity implements CloseWindowListener,
        UtilsJavaScriptInterface.UrlShareCallback, LightBrowserView.LoadStateListener, SlideInterceptor {

    /**
     * Read in handleIntent: "0" unlocks the orientation, "1" locks portrait and "2" locks
     * landscape; any other value leaves the current request alone.
     */
    public static final String EXTRA_FORBIDAUTOROTATE_KEY = "forbidautorotate";
    /**
     * Holds a JSON string that FeedRequestInfo.parse turns into mPageReportData; a parse error
     * leaves mPageReportData null. When it is set, initActionBarBase installs its own right-menu
     * listener and turns off the default options menu.
     */
    public static final String EXTRA_AD_FLAG_KEY = "adFlag";
    /**
     * Boolean read in onNewIntent that defaults to true; when true, the existing browser view is
     * torn down and built again for the new intent, and when false the new URL is loaded into the
     * current view.
     */
    public static final String EXTRA_IS_RELOAD = "is_reload";

    /**
     * Name of the public field that each JavaScript interface built in handleLightBrowserBridge
     * must declare; reflection reads its value, and that value is the name the object is
     * registered under in the web view.
     */
    public static final String JAVA_SCRIPT_INTERFACE_NAME = "JAVASCRIPT_INTERFACE_NAME";
    public static final String TAG = "LightBrowserActivity";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Fallback URL key, read only when the SCHEME_BROWSER_URL_KEY extra is missing or empty; both
     * start helpers write the same URL under both keys.
     */
    public static final String START_BROWSER_URL_KEY = "bdsb_light_start_url";
    public static final String EXTRA_CREATE_MENU_KEY = "create_menu_key";
    /**
     * String parsed with Integer.valueOf into the id given to JsInterfaceFactory.createBridge; a
     * non-numeric value is caught and leaves mLightBrowserBridge null.
     */
    public static final String EXTRA_BUSINESS_ID_KEY = "bdsb_light_business_id";
    /**
     * Only the string "1" counts as show for this extra and the next one; any other value, or no
     * value, hides the bar.
     */
    public static final String EXTRA_SHOW_TOOL_BAR_KEY = "showtoolbar";
    public static final String EXTRA_SHOW_TITLE_BAR_KEY = "showtitlebar";
    /**
     * URL-encoded JSON array of integer interface ids, read only when the SCHEME_JSIDS_KEY extra
     * is absent.
     */
    public static final String EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY = "bdsb_light_jsi_ids";
    public static final String EXTRA_SYNC_HIS_KEY = "hissync";

    // used for ubc
    public static final String EXTRA_LAUNCH_LOGIN = "bdsb_launch_login";
    /**
     * JSON string holding a "flowid" and an optional "data" object; initExtraFlow splits it into
     * mFlowId and mFlowContent.
     */
    public static final String EXTRA_UBC_FLOW_KEY = "bdsb_light_ubc_flow";
    /**
     * slog passed in by the caller; initExtraFlow stores an empty or missing value as
     * SERVER_NO_SLOG.
     */
    public static final String EXTRA_UBC_FLOW_NEW_KEY = "slog";
    /**
     * The keys from here down are used by extendFlowSlog: "ext" is a JSON string nested in the
     * slog, and "adext" is a JSON string nested in ext that carries the error code, the
     * repeat-visit flag and the prefetch state.
     */
    public static final String EXTRA_UBC_AD_SLOG_EXT = "ext";
    public static final String EXTRA_UBC_AD_SLOG_ERROR_CODE = "aderrorcode";
    public static final String EXTRA_UBC_AD_SLOG_MULTIPLE_ACCESS = "multipleaccess";
    public static final String EXTRA_UBC_AD_SLOG_AD_EXT = "adext";
    public static final String EXTRA_UBC_AD_SLOG_PREFETCH = "prefetch";
    /**
     * Set inside the slog's ext object from mIsUserBrowse, which becomes true once the first
     * screen has painted.
     */
    public static final String EXTRA_UBC_AD_LOG_USER_STATE = "isbrowser";

    /**
     * Passed as is to the ad proxy's reportPageFinished along with the slog and the error code.
     */
    public static final String EXTRA_UBC_LOG_SWITCH = "log_switch";

    /**
     * Longest wait, in milliseconds, that loadZhidaPluginIfNeed blocks the calling thread for a
     * plugin config reply when no cached config exists.
     */
    public static final long MAX_CONFIG_DELAY = 300L;
    /**
     * Delay in milliseconds between launching the plugin and finishing this activity.
     */
    public static final long MAX_POST_DELAY = 500L;

    // control action bar items by intent ext
    public static final String SCHEME_ACTIONBAR_SWITCHES_KEY = "switches";
    /**
     * String "1" or "0" that takes precedence over the boolean EXTRA_CREATE_MENU_KEY; any other
     * value leaves mCreateMenu at its default of true.
     */
    public static final String SCHEME_TITLEBAR_MENU_KEY = "toprightmenu";

    public static final String SCHEME_NAVIGATION_REC_KEY = "extra";
    /**
     * App id passed directly in the intent; it is used only when non-empty and made of digits
     * only, otherwise ignored.
     */
    public static final String START_WALLET_APPID = "bdsb_wallet_appid";


    /**
     * String "1" requests a login; when this key is absent, the boolean EXTRA_LAUNCH_LOGIN is read
     * instead.
     */
    public static final String SCHEME_LAUNCH_LOGIN_KEY = "launchlogin";
    public static final String SCHEME_JSIDS_KEY = "jsids";

    /** 智达的事件广播方法名 */
    public static final String EVENT_BROADCAST_FIRE_JS_NAME = "_Box_&&_Box_.event.broadcast.fire";
    public static final String METHOD_SETTINGS_CHANGE = "globalSettingChange"; // 回调接口名称
    public static final String KEY_CH_BACK_UP_URL = "ch_url"; // 备份URL的Key

    /**
     * Boolean form of the append flag; checkNeedAppendPublicParamFromIntent reads it only when the
     * string SCHEME_APPEND_PARAM_KEY extra is absent.
     */
    public static final String NEED_APPEND_PUBLIC_PARAM = "bdsb_append_param";
    public static final String SCHEME_APPEND_PARAM_KEY = "append";
    public static final String SCHEME_BROWSER_URL_KEY = "url";

    public static final String INT_VALUE_TRUE = "1";
    public static final String INT_VALUE_FALSE = "0";
    /**
     * slog value meaning none was given; with it, onResume begins the flow named by mFlowId and
     * onPause reports mFlowContent instead of the slog.
     */
    public static final String SERVER_NO_SLOG = "-1";
    /**
     * Recorded by recordNetErrorCode in place of the page's own error code whenever the device has
     * no network connection.
     */
    public static final String EXTRA_UBC_AD_NET_NOT_CONNECTED = "-1000";
    public static final String URL_PARAM_BDBOX_NIGHT_MODE = "bdbox_nightmode";

    /**
     * Ids for the three action bar menu items added in onCreateOptionsMenuItems and handled in
     * onOptionsMenuItemSelected.
     */
    public static final int CLOSE_MENU_ID = 2;
    public static final int SHARE_MENU_ID = 1;
    public static final int REFRESH_MENU_ID = 0;

    /**
     * Created in initBrowserLayout, replaced when onNewIntent rebuilds the view, and set to null
     * by doDestroy.
     */
    public LightBrowserView mLightBrowserView;
    public BaiduShareContent mShareContent;
    /**
     * Created lazily by addLoadingViewHidedListener; doDestroy notifies every entry once and then
     * clears the list.
     */
    public ArrayList<com.baidu.searchbox.card.callback.FlagCallback> mLoadingViewHidedListeners;
    public DefaultSiteStatusListener mInvokeZhidaListener;
    public WebappAblityContainer mWebappAblityContainer;
    public Handler mHandler;

    /**
     * Written by onEvent(String), which also sets mSaveUrl to false.
     */
    public String mSubTitle = "";

    public boolean mIsShowCloseView = false;
    /**
     * When false, webviewGoBack ignores the page history and goes straight to
     * BackStackHelper.back.
     */
    public boolean mWebviewGoBack = true;
    /**
     * Read by onCreateOptionsMenuItems; handleIntent sets it from the intent, and
     * initActionBarBase can overwrite it through setCreateOptionsMenu.
     */
    public boolean mCreateMenu = true;
    public boolean mSaveUrl = true;
    public List<String> mSaveUrlList = new ArrayList<String>();

    /**
     * Passed with each requested URL to getLocalContent in shouldInterceptRequest to decide
     * whether a local file answers the request.
     */
    public String mUrlRegex;
    /**
     * URL after getWebUrl processing (public params, location and VIP params as requested); it is
     * the URL loaded and the one checked for a plugin app id.
     */
    public String mInitialUrl;
    public String mTopicId;
    /**
     * Empty unless an app id was found; getWebUrl sets it from the URL, and addJsAbility may
     * replace it with a digits-only wallet app id. A non-empty value turns on the light-app
     * container.
     */
    public String mLightAppId = "";
    public boolean mNeedAppendPublicParam = false;
    /**
     * True only when a login was actually started; onCreate passes it to loadZhidaPluginIfNeed as
     * the isFromOffline argument, so a cached plugin config is then not used.
     */
    public boolean mNeedLogin = false;

    public String mLogSwitch = "";

    // 用来标识是否为有效访问
    public boolean mIsUserBrowse = false;

    //错误码
    public String mNetErrorCode = "";

    // 用来标识是否多次访问
    public boolean mIsRecordBrowserLog = false;

    public LightBrowserBridge mLightBrowserBridge;
    /**
     * Receives the URL and the page error code in onPageFinished.
     */
    public LightBrowserEventStub mBusinessLitener;

    /**
     * Integer.MAX_VALUE means the intent carried no switches extra.
     */
    public int mBarSwitches = Integer.MAX_VALUE;
    /**
     * Makes sure the switch mask is applied at most once even if initActionBarBase runs again.
     */
    public boolean mBarSwichesApplied = false;

    /**
     * Current UBC flow: begun in onResume, ended and set back to null in onPause.
     */
    public Flow mExtraFlow;
    public String mFlowId;
    public String mFlowContent;
    public String mFlowSlog;

    public MenuDispatcher mShowMenuDispatcher;
    public UBCSchemaDispatcher mUBCSchemaDispatcher;
    /**
     * Kept in a field, unlike the other dispatchers, which exist only in the view's dispatcher
     * registry.
     */
    public LotteryDispatcher mUnitedSchemeVideoLotteryDispatcher;

    public MenuItemClickListener mCommonMenuItemClickListener;
    public BottomBarClickListener mCommonToolItemClickListener;

    /**
     * Non-null only when AdPrefetchUtils.isAdIntent accepts the current intent; onNewIntent resets
     * it for each new intent.
     */
    public AdPrefetchProxy mLightBrowserAdProxy = null;

    @Override
    public  void setOnCommonToolItemClickListener(BottomBarClickListener listener) {
        // Only stores the listener; initCommonToolItemClickListener calls the superclass setter
        // directly, so it does not pass through this override.
        mCommonToolItemClickListener = listener;
    }

    @Override
    public  void setOnCommonMenuItemClickListener(MenuItemClickListener listener) {
        // Same as above: initCommonToolMenu calls the superclass setter directly rather than this
        // override.
        mCommonMenuItemClickListener = listener;
    }

    public void setBusinessListener(LightBrowserEventStub businessListener) {
        mBusinessLitener = businessListener;
    }

    public static void startLightBrowserActivity(final Context context, final String url) {
        // The null appId means no wallet app id extra is written; the append flag is written as
        // false.
        startLightBrowserActivity(context, url, null, false);
    }

    public static void startLightBrowserActivity(final Context context, final String url,
                                                 boolean isNeedAppendParam) {
        startLightBrowserActivity(context, url, null, isNeedAppendParam);
    }

    /**
     * @param showToolBar 值为1:显示底栏
     * @param showTitleBar 值为1:显示title
     */
    public static void startLightBrowserActivity(final Context context, final String url,
                                                 final String showToolBar, final String showTitleBar) {
        // Both URL keys receive the same URL. The bar flags are written only when non-empty, so a
        // null or empty flag leaves that bar hidden by default.
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);

        intent.putExtra(SCHEME_BROWSER_URL_KEY, url);
        intent.putExtra(START_BROWSER_URL_KEY, url);

        if (!TextUtils.isEmpty(showToolBar)) {
            intent.putExtra(EXTRA_SHOW_TOOL_BAR_KEY, showToolBar);
        }

        if (!TextUtils.isEmpty(showTitleBar)) {
            intent.putExtra(EXTRA_SHOW_TITLE_BAR_KEY, showTitleBar);
        }

        // Forces both the string and boolean menu flags on; handleIntent reads the string key
        // first.
        intent.putExtra(SCHEME_TITLEBAR_MENU_KEY, "1");
        intent.putExtra(EXTRA_CREATE_MENU_KEY, true);
        Utility.startActivitySafely(context, intent);
    }

    /**
     * startActivity with a wallet url and use appid to invoke plugin
     */
    public static void startLightBrowserActivity(final Context context, final String url,
                                                 final String appId) {
        // Delegates with public-parameter appending turned off.
        startLightBrowserActivity(context, url, appId, false);
    }

    public static void startLightBrowserActivity(final Context context, final String url,
                                                 final String appId, boolean isNeedAppendParam) {
        // Unlike the bar-flag variant, this one writes no tool or title bar flag, so both bars
        // stay hidden unless other code shows them.
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);
        intent.putExtra(SCHEME_BROWSER_URL_KEY, url);
        intent.putExtra(START_BROWSER_URL_KEY, url);
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra(START_WALLET_APPID, appId);
        }
        // The append flag is written twice, as "1"/"0" and as a boolean; the string form wins when
        // the intent is read back.
        intent.putExtra(SCHEME_APPEND_PARAM_KEY, isNeedAppendParam ? INT_VALUE_TRUE
                : INT_VALUE_FALSE);
        intent.putExtra(NEED_APPEND_PUBLIC_PARAM, isNeedAppendParam);
        intent.putExtra(SCHEME_TITLEBAR_MENU_KEY, "1");
        intent.putExtra(EXTRA_CREATE_MENU_KEY, true);
        Utility.startActivitySafely(context, intent);

    }

    @Override
    protected int getToolBarStyle() {
        // Falls back to style 3 until a bridge exists; the bridge is created in
        // handleLightBrowserBridge, during initialize.
        return mLightBrowserBridge != null ? mLightBrowserBridge.getToolBarStyle() : 3;
    }


    protected void setToolbarMenuExtHandler() {
        // One provider instance is shared by the tool bar and the tool bar menu.
        StatisticsParamProvider statisticsParamProvider = new StatisticsParamProvider(this);
        if (null != mToolBar) {
            mToolBar.setExtHandler(statisticsParamProvider);
        }

        if (null != mToolBarMenu) {
            mToolBarMenu.setExtHandler(statisticsParamProvider);
        }
    }

    @Override
    protected int getToolBarMenuStyle() {
        // Without a bridge, the menu style is 8 when the close view is shown and 6 otherwise.
        return mLightBrowserBridge != null ? mLightBrowserBridge.getToolBarMenuStyle() : mIsShowCloseView ? 8 : 6;
    }

    public CommonToolBar getToolBar() {
            return mToolBar;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return "light_h5";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window drawing is allowed during animations before any creation work starts.
        enableDrawDuringWindowsAnimating(true);
        // When ActivityGuard says to skip, only the superclass onCreate runs and none of the
        // browser setup below happens, so most fields stay null.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
        } else {
            if (DEBUG) {
                Log.d(TAG,
                        "onCreate intent=" + getIntent().toUri(1));
            }
            // The ad proxy must exist before initialize, because handleLoadUrl, reached from
            // initBrowserView, decides from it whether to prefetch.
            if (AdPrefetchUtils.isAdIntent(getIntent())) {
                mLightBrowserAdProxy = new AdPrefetchProxy(getIntent());
            }

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            setPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
            // Tool bar and menu are prepared before super.onCreate; initBrowserLayout later adds
            // mToolBar to the layout only if it was created.
            handleToolbarAndMenu();
            super.onCreate(savedInstanceState);
            // Main-thread handler used to post the delayed finish after a plugin launch.
            mHandler = new Handler(Looper.getMainLooper());
            // handleIntent must run before initialize: it sets mInitialUrl, mCreateMenu, the login
            // flag and the flow fields that the view setup and loading read.
            handleIntent();
            setContentView(R.layout.light_browser_activity);
            initialize();
            initMsgState();
            //Plugin加载智达插件
            String pluginAppId = getAppIdFromUrl(mInitialUrl);
            //支持两种场景，一种scheme调用带url和appid,一种实时启动带appid和url。
            if(TextUtils.isEmpty(pluginAppId)){
                // When the initial URL carries no app id, the id chosen in addJsAbility (possibly
                // the wallet app id extra) is tried instead.
                pluginAppId = mLightAppId;
            }
            // With FINISH, a successful plugin launch schedules this activity to close; the page
            // has already started loading in initialize regardless.
            loadZhidaPluginIfNeed(pluginAppId, mInitialUrl, System.currentTimeMillis(), mNeedLogin,
                    ZhidaFinishType.FINISH);
            if (mLightBrowserBridge != null) {
                mLightBrowserBridge.onCreate(savedInstanceState);
            }
            showBackTips();

            // The data channel key built here is the same one onDestroy unregisters.
            if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
                setDynamicSchemeDispatcher("datachannel",
                        new DataChannelDispatcher(mLightBrowserView.getLightBrowserWebView().getWebView(), DataChannelUtils.buildKey("lightBrowser", this)));
            }
            setEnableSliding(true);
            // The AB switch is read with a default of false, so the normal-bar mode is turned on
            // only when the switch is explicitly on.
            if (com.baidu.searchbox.abtest.AbTestManager.getInstance().getSwitch(
                    "comment_toolbar_tip", false) && mToolBar != null){
                mToolBar.setCommonBarNormalAB(true);
            }

        }
    }

    private void initMsgState(Intent intent) {
        // A null intent is ignored entirely, including notification cancelling.
        if(null == intent){
            return;
        }
        // type 5 selects the service-message path; with any other type, an intent carrying msg_id
        // takes the scene-message path, and otherwise only the notification is cancelled.
        int type = intent.getIntExtra("type", -1);
        // Cancels the notification before either branch runs, so a tapped push is dismissed
        // whether or not it carried a message.
        cancelNotification(intent);
        if (type == 5) {
            final String msgId = intent.getStringExtra("msg_id");
            final long paId = intent.getLongExtra("paId", 0);
            int cateId = intent.getIntExtra("cate_id", -1);
            // Updates the message on a background executor, then reports the click; an empty msgId
            // is reported as "-1".
            TaskExecutor.execute(new PaUpdateTask(this, paId, msgId), "IM_MSG_PUSH_CLICK");
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "service");
            map.put("cateId", String.valueOf(cateId));
            map.put("paid", String.valueOf(paId));
            map.put("msgId", msgId);
            UBC.onEvent("155", map);
            List<String> values = new ArrayList<String>();
            values.add(String.valueOf(cateId));
            // Example: with cate_id 3 and no msg_id the values sent are ["3", "-1"].
            if (TextUtils.isEmpty(msgId)) {
                values.add("-1");
            } else {
                values.add(msgId);
            }
            StatisticsHelper.onEvent(this, "017602", values);
        } else if (intent.hasExtra("msg_id")) {
            int subType = intent.getIntExtra("sub_type", -1);
            final String msgId = intent.getStringExtra("msg_id");
            int cateId = intent.getIntExtra("cate_id", -1);
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "scene");
            map.put("cateId", String.valueOf(cateId));
            map.put("msgId", msgId);
            UBC.onEvent("155", map);
            List<String> values = new ArrayList<String>();
            values.add(String.valueOf(type));
            values.add(String.valueOf(subType));
            if (TextUtils.isEmpty(msgId)) {
                values.add("-1");
            } else {
                values.add(msgId);
            }
            StatisticsHelper.onEvent(this, "012302", values);

            // Single-element list with the id to mark as read, handled on the executor thread.
            final List<String> list = new ArrayList<String>(1);
            list.add(msgId);

            // 将该条消息标记为已读状态
            TaskExecutor.execute(new PushMessageClickRunnable(this, list, intent, msgId), "baidu_msg_db_mark_read_display");
            // Removing msg_id means a later pass over the same intent no longer takes this branch
            // and does not report the click again.
            intent.removeExtra("msg_id");
        }
    }

    private void initMsgState(){
        initMsgState(getIntent());
    }

    /**
     * 由于点击通知跳转到LightBrowserActivity，这个地方需要将通知取消，比如消息推送等
     */
    private void cancelNotification() {
        // Uses the current intent; onNewIntent cancels through initMsgState with the new intent
        // instead.
        cancelNotification(getIntent());
    }

    private void cancelNotification(Intent intent) {
        // Cancels the notification tagged "push" whose id comes from the notification_id extra; a
        // missing or negative id cancels nothing.
        NotificationManager nm = null;
        if (intent != null) {
            // 隐藏掉 Notification
            nm = (NotificationManager) AppContextHolder.getAppContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            int notificationid = -1;
            try {
                notificationid = intent.getIntExtra("notification_id", -1);
                if (DEBUG) {
                    Log.d(TAG, "notificationId=" + notificationid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (notificationid >= 0) {
                nm.cancel("push", notificationid);
            }
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();

        if (intent != null) {

            // SCHEME_TITLEBAR_MENU_KEY wins when present; a value other than "1" or "0" keeps the
            // default, and in that case the boolean key is not consulted.
            if (intent.hasExtra(SCHEME_TITLEBAR_MENU_KEY)) {
                String menu = intent.getStringExtra(SCHEME_TITLEBAR_MENU_KEY);
                if (TextUtils.equals(menu, "1")) {
                    mCreateMenu = true;
                } else if (TextUtils.equals(menu, "0")) {
                    mCreateMenu = false;
                }
            } else if (intent.hasExtra(EXTRA_CREATE_MENU_KEY)) {
                mCreateMenu = intent.getBooleanExtra(EXTRA_CREATE_MENU_KEY, false);
            }

            // The history-sync value is passed to SearchManager as given, without validation.
            if (intent.hasExtra(EXTRA_SYNC_HIS_KEY)) {
                String hisSync = intent.getStringExtra(EXTRA_SYNC_HIS_KEY);
                SearchManager.setHistorySync(hisSync);
            }

            if (intent.hasExtra(EXTRA_FORBIDAUTOROTATE_KEY)) {
                String forbidautorotate = intent.getStringExtra(EXTRA_FORBIDAUTOROTATE_KEY);
                if ("0".equals(forbidautorotate)) {
                    // Each branch requests the orientation only when it differs from the current
                    // request.
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                } else if ("1".equals(forbidautorotate)) {// 只支持竖屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if ("2".equals(forbidautorotate)) {// 只支持横屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }

            if (intent.hasExtra(EXTRA_AD_FLAG_KEY)) {
                String extra = intent.getStringExtra(EXTRA_AD_FLAG_KEY);
                try {
                    // A malformed JSON value leaves mPageReportData null, so the default menu
                    // logic in initActionBarBase applies.
                    mPageReportData = FeedRequestInfo.parse(new JSONObject(extra));
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPageReportData = null;
                }
            }
            // getWebUrl also sets mNeedAppendPublicParam and mLightAppId as side effects.
            mInitialUrl = getWebUrl();
            if (DEBUG) {
                Log.i(TAG, "mInitialUrl = " + mInitialUrl);
            }
            // May start a login; the result later changes how the plugin check treats a cached
            // config.
            mNeedLogin = handleLoginParam(intent);
            // Reads slog and flow extras from the intent; onResume relies on them to begin the UBC
            // flow.
            initExtraFlow();

            mLogSwitch = intent.getStringExtra(EXTRA_UBC_LOG_SWITCH);
        }
        
    }

    private boolean handleLoginParam(Intent intent) {
        // Returns true only when a login was requested and the user is not logged in, in which
        // case a login has been started.
        boolean result = false;
        final BoxAccountManager am= BoxAccountManagerFactory.getBoxAccountManager(this);
        boolean needLaunchLogin = false;
        if (intent.hasExtra(SCHEME_LAUNCH_LOGIN_KEY)) {
            String launchLogin = intent.getStringExtra(SCHEME_LAUNCH_LOGIN_KEY);
            if (TextUtils.equals(launchLogin, "1")) {
                needLaunchLogin = true;
            }
        } else {
            needLaunchLogin = intent.getBooleanExtra(EXTRA_LAUNCH_LOGIN, false);
        }
        // On success onLoginSucceed starts this activity's intent again; a failed login is
        // ignored.
        if (needLaunchLogin && !am.isLogin()) {
            am.login(this, new LoginParams.Builder().setLoginSrc(
                    new UserxHelper.UserAccountActionItem(
                            UserxHelper.UserAccountAction.LOGIN, "native", "light_browser"))
                    .build(), new BoxAccountListener() {

                @Override
                public void onSuccess(int code, String msg) {
                    onLoginSucceed();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
            result = true;
        }

        return result;
    }

    private void initialize() {

        // The browser kernel is initialised before any view that uses it is built.
        BrowserInitializer.getInstance(this).init();
        initActionBarBase();
        initBrowserView();
        // Must follow initBrowserView, since it sets ad parameters on the web view created there.
        processIntentForAd(); //处理广告相关的Intent 数据

        // The bridge and extra JavaScript interfaces need the web view, so this follows
        // initBrowserView; mShowToolBar is also read here, so handleShowToolBar must come after
        // it.
        handleLightBrowserBridge();
        handleShowToolBar();
        handleFullScreenFromIntent();
        setToolbarMenuExtHandler();
        onInitLightBrowser();

        // App events are delivered through EventSubscriber to onEvent(AppEvent); onDestroy
        // unregisters this activity from RxBus.
        RxBus.subscribe(this, com.baidu.searchbox.common.event.AppEvent.class, new EventSubscriber(this));

        com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getApplicationContext(),
                "015101",
                onPageType());
    }

    protected void processIntentForAd() {
        Intent intent = getIntent();
        // Without an "lp_org_type" extra no ad parameters are set.
        if (intent == null || !intent.hasExtra("lp_org_type")) {
            return;
        }
        String adOrgType = intent.getStringExtra("lp_org_type");
        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
            mLightBrowserView.getLightBrowserWebView().setAdParams(adOrgType);
        }

    }

    private void initActionBarBase() {
        // The action bar starts hidden; the switch mask or the showtitlebar flag below decides
        // whether it appears.
        showActionBar(false);
        setBackArrowIsWebViewGoBack();
        setActionBarTitle(null);

        // With the close view enabled, the left second view closes the activity; a missing action
        // bar stops the whole method here.
        if (mIsShowCloseView) {
            if (getBdActionBar() == null) {
                return;
            }
            getBdActionBar().setLeftTitleInvalidate(true);
            getBdActionBar().setLeftSecondViewClickListener(new CloseClickListener(this));
        }

        // The default menu is created only when no page-report data exists; otherwise the right
        // menu gets its own listener.
        boolean createMenu = true;
        if (mPageReportData != null) {
            createMenu = false;
            getBdActionBar().setRightMenuClickListner(new MenuClickListener(this));
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(SCHEME_ACTIONBAR_SWITCHES_KEY)) {
                mBarSwitches = intent.getIntExtra(SCHEME_ACTIONBAR_SWITCHES_KEY, Integer.MAX_VALUE);
            }
            if (intent.hasExtra(EXTRA_SHOW_TITLE_BAR_KEY)) {
                mShowTitleBar = intent.getStringExtra(EXTRA_SHOW_TITLE_BAR_KEY);
            }
        }

        //switches开关的处理
        if (mBarSwitches != Integer.MAX_VALUE) {
            if (!mBarSwichesApplied) {
                mBarSwichesApplied = true;
                showActionBar(BitFlags.isBit1Set(mBarSwitches));
                if (getBdActionBar() != null) {
                    getBdActionBar().setZoneVisibilityFlags(mBarSwitches);
                }
            }
        } else {
            // Title bar shown only for "1"; the right menu is also hidden when mMenuMode is empty
            // or "-1".
            if ("1".equals(mShowTitleBar)) {
                showActionBar(true);
                setCreateOptionsMenu(createMenu);
                if ((TextUtils.isEmpty(mMenuMode) || TextUtils.equals(mMenuMode, "-1"))
                        && getBdActionBar() != null) {
                    getBdActionBar().setRightMenuVisibility(View.GONE);
                }
            } else {
                showActionBar(false);
                setCreateOptionsMenu(false);
            }
        }

        // Subclass hook run after the base action bar setup; onNewIntent calls it again when the
        // view is rebuilt.
        initActionBar();
    }

    protected void initActionBar() {
    }

    private void initBrowserView() {
        // Listeners are installed before the layout is built so the tool bar and menu are wired up
        // first.
        initCommonToolItemClickListener();
        initCommonToolMenu();

        FrameLayout rootView = (FrameLayout) findViewById(R.id.rootview);

        // initBrowserLayout creates mLightBrowserView, so the lines below can use it.
        LinearLayout browserLayout = initBrowserLayout();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mLightBrowserView.setExternalWebViewClient(new LightBrowserFrameWebViewClient());

        mLightBrowserView.setExternalWebChromeClientExt(new LightBrowserFrameWebViewClientExt());
        mLightBrowserView.setExternalWebChromeClient(new LightBrowserFrameWebChromeClient());

        // This activity receives load success and failure to update the share button.
        mLightBrowserView.setWebpageStatesChangedListener(this);
        mLightBrowserView.getLightBrowserWebView().setHost(getHost());

        // The layout is attached before JavaScript interfaces are added and the URL loaded.
        rootView.addView(browserLayout, layoutParams);

        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
            // 关闭webview内部的overscroll上下有背景样式
            mLightBrowserView.getLightBrowserWebView().getWebView().setOverScrollMode(
                    View.OVER_SCROLL_NEVER);
        }

        // JavaScript interfaces and scheme dispatchers are registered before handleLoadUrl so the
        // first page can use them.
        addJsAbility();
        mLightBrowserView.getLightBrowserWebView().setCloseWindowCallback(new LightBrowserCloseWindowListener(this));

        handleLoadUrl();

        // Text copy events reach textCopyUbc through this handler.
        mLightBrowserView.getLightBrowserWebView().setWebViewExtHandler(new TextCopyCallback(this));
    }

    protected LinearLayout initBrowserLayout() {
        LinearLayout browserLayout = new LinearLayout(this);
        browserLayout.setOrientation(LinearLayout.VERTICAL);

        // The view is created here and assigned to the shared field that the rest of the class
        // relies on.
        mLightBrowserView = new LightBrowserView(this, this, 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the browser view take the remaining height while the tool bar below keeps
        // its fixed height.
        layoutParams.weight = 1.0f;
        browserLayout.addView(mLightBrowserView, layoutParams);

        // The tool bar is appended below the web view only if it was created.
        if (mToolBar != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.common_tool_bar_height));
            browserLayout.addView(mToolBar, lp);
        }

        return browserLayout;
    }

    /**
     * 文本复制等事件记录ubc
     * @param pageTitle
     */
    final void textCopyUbc(String pageTitle){
        // A null or empty title is reported as an empty string; the event carries the current
        // slog.
        pageTitle = TextUtils.isEmpty(pageTitle) ? "" : pageTitle;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("slog", mFlowSlog);
        params.put("text", pageTitle);
        params.put("from", "2");
        params.put("type", "0");
        UBC.onEvent("402", params);
        if (DEBUG) {
            Log.e("LightBrowserWebView", "key: " + "402" + ", value:" + params.values());
        }
    }

    private void initCommonToolItemClickListener() {
        // Calls the superclass setter directly, so the listener is not stored in
        // mCommonToolItemClickListener.
        super.setOnCommonToolItemClickListener(new ToolItemClickListener(this));
    }

    /**
     * Scans the tool bar items for the first one whose mapped flag is 10 and which has data, and
     * returns 1 if its parentId is non-empty, otherwise 0. Only that first match is checked; no
     * match returns 0.
     */
    final int getCommentType(){
        int isCommentData = 0;
        if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
            for(int i = 0 ; i < mToolBarIconData.size() ; i++) {
                ToolbarEventData temp = mToolBarIconData.get(i);
                if (temp != null) {
                    String toolBarItemId = temp.id;
                    if (mToolBarIconMap.get(toolBarItemId) == 10
                            && temp.data != null) {
                        if (DEBUG) {
                            Log.i(TAG, "comment_parent_id:" + temp.data.parentId);
                        }
                        if (!TextUtils.isEmpty(temp.data.parentId)) {
                            isCommentData = 1;
                        }
                        break;
                    }
                }
            }
        }
        return isCommentData;
    }
    final String getCommentPlaceholder(){
        // Same scan as getCommentType; returns the first matching item's placeholder, with null
        // turned into an empty string.
        String placeHold = "";
        if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
            for(int i = 0 ; i < mToolBarIconData.size() ; i++) {
                ToolbarEventData temp = mToolBarIconData.get(i);
                if (temp != null) {
                    String toolBarItemId = temp.id;
                    if (mToolBarIconMap.get(toolBarItemId) == 10
                            && temp.data != null) {
                        placeHold = temp.data.placeholder;
                        placeHold = TextUtils.isEmpty(placeHold) ? "" : placeHold;
                        break;
                    }
                }
            }
        }
        return placeHold;
    }
    final String getCommentLogId(){
        // Same scan again, returning that item's logId or an empty string.
        String logId = "";
        if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
            for(int i = 0 ; i < mToolBarIconData.size() ; i++) {
                ToolbarEventData temp = mToolBarIconData.get(i);
                if (temp != null) {
                    String toolBarItemId = temp.id;
                    if (mToolBarIconMap.get(toolBarItemId) == 10
                            && temp.data != null) {
                        logId = temp.data.logId;
                        logId = TextUtils.isEmpty(logId) ? "" : logId;
                        break;
                    }
                }
            }
        }
        return logId;
    }

    private void initCommonToolMenu() {

        // The menu item listener is installed only when a tool bar menu exists.
        if (mToolBarMenu != null) {
            super.setOnCommonMenuItemClickListener(new com.baidu.searchbox.lightbrowser.MenuItemClickListener(this));
        }
    }

    public void fireJsCommentsMethod(String eventParams, int toolBarItemFlag) {
        // 调用toolBar的fire脚本接口，此时需要根据toolBar配置来决定脚本
        if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
            for (int i = 0; i < mToolBarIconData.size(); i++) {
                ToolbarEventData temp = mToolBarIconData.get(i);
                if (temp != null) {
                    String toolBarItemId = temp.id;
                    if (mToolBarIconMap.get(toolBarItemId) == toolBarItemFlag) {
                        String fireScript = "_Box_.event.broadcast.fire(\'" + temp.eventName + "\',\'"
                                + eventParams + "\')";
                        if (null != mToolBar) {
                            mToolBar.post(new LoadJsTask(this, fireScript));
                        }
                    }
                }
            }
        }
    }

    public void invokeNativeComment(String parentId, String reName, int showType,
                                    String placeholder, String logId) {
        // Opens the comment dialog for each item mapped to flag 10 whose data has a topicId; the
        // caller's parentId wins over the item's, and an empty reName is filled from the item and
        // then kept for later items.
        boolean isComment = false;
        if (mToolBarIconData != null && mToolBarIconData.size() > 0) {
            for (int i = 0; i < mToolBarIconData.size(); i++) {
                ToolbarEventData temp = mToolBarIconData.get(i);
                if (temp != null) {
                    String toolBarItemId = temp.id;
                    if (mToolBarIconMap.get(toolBarItemId) == 10
                            && temp.data != null) {
                        String topicId = temp.data.topicId;
                        String parentID = TextUtils.isEmpty(parentId) ? temp.data.parentId : parentId;
                        if (TextUtils.isEmpty(reName)) {
                            reName = temp.data.rename;
                        }
                        if (!TextUtils.isEmpty(topicId)) {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("logid", logId);
                            params.put("topic_id", topicId);
                            params.put("parent_id", parentID);
                            params.put("rename", reName);
                            params.put("placeholder", placeholder);
                            params.put("slog", getSlog());

                            CommentStatistics.logCommentLoginEvent("", "", "",
                                    "publish_call", mTopicId, logId, "");

                            CommentDialogManager.showDialogWithParams(this, showType, params,new CommentInputListener(this));
                            isComment = true;
                        }
                    }
                }
            }
        }
        // When no dialog was opened but mTopicId is set, the subclass hook handles the comment.
        if (!TextUtils.isEmpty(mTopicId) && !isComment) {
            invokeCommentForCommentNa();
        }
    }

    protected void invokeCommentForCommentNa() {
    }

    @Override
    public String getUrl() {
        // mLinkUrl takes priority over the web view's current URL.
        String realUrl = "";
        if (!TextUtils.isEmpty(mLinkUrl)) {
            realUrl = mLinkUrl;
            if (DEBUG) {
                Log.e("dht", "getUrl() 拿到了mLinkUrl= " + mLinkUrl);
            }
        } else if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
            realUrl = mLightBrowserView.getLightBrowserWebView().getWebView().getUrl();
            if (DEBUG) {
                Log.e("dht", "getUrl() mLightBrowserView.getWebView().getUrl()  resultUrl=" + realUrl);
            }
        }

        // 优先校验原逻辑的url，校验失败 走mChH5URL，如果也没有，那么就不做处理了。
        if (TextUtils.isEmpty(realUrl) || !Utility.isUrl(realUrl)) {
            if (DEBUG) {
                Log.e("dht", " getUrl()准备校验mChH5Url=" + mChH5Url);
            }
            if (!TextUtils.isEmpty(mChH5Url)) {
                realUrl = mChH5Url;
                if (DEBUG) {
                    Log.e("dht", "getUrl() return 新逻辑 mChH5Url=" + mChH5Url);
                }
            } else {
                if (DEBUG) {
                    Log.e("dht", "getUrl() 拿到最终的resultUrl=====" + realUrl);
                }
            }
        } else {
            if (DEBUG) {
                Log.e("dht", "getUrl() 拿到了原逻辑的url= " + realUrl);
            }
        }
        return realUrl;

    }

    @Override
    protected String getPageTitle() {
        // Returns an empty string when the view or its wrapper is missing.
        return mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null ? mLightBrowserView.getLightBrowserWebView()
                .getWebView().getTitle() : "";
    }

    @Override
    protected void browserRefresh() {
        if (mLightBrowserView != null) {
            // Refreshes the view, then clears the performance flow.
            mLightBrowserView.refresh();
        }
        PerformanceFlowUtil.clearFlow();
    }

    @Override
    public void showMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    protected String getHost() {
        // Value passed to the web view's setHost in initBrowserView.
        return TAG;
    }

    @Override
    public void dismissMenu() {
        if (mToolBarMenu != null){
            mToolBarMenu.dismiss();
        }
    }

    private void handleLightBrowserBridge() {
        Intent intent = getIntent();
        if (intent != null) {
            String jsis = null;
            // The scheme key takes precedence; either value is URL-decoded before being parsed as
            // a JSON array.
            if (intent.hasExtra(SCHEME_JSIDS_KEY)) {
                jsis = intent.getStringExtra(SCHEME_JSIDS_KEY);
            } else if (intent.hasExtra(EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY)) {
                jsis = intent
                        .getStringExtra(EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY);
            }
            // One catch covers decoding, parsing and reflection, so an error on any id skips the
            // remaining ids, while the business id and tool bar steps below still run.
            try {
                if (!TextUtils.isEmpty(jsis)) {
                    JSONArray jsonArray = new JSONArray(
                            URLDecoder.decode(jsis, "utf-8"));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Example: jsis "%5B1%2C2%5D" decodes to [1,2], and an interface is
                            // built and registered for id 1 and then for id 2.
                            int id = jsonArray.getInt(i);
                            BaseJavaScriptInterface jsi = JsInterfaceFactory
                                    .createJsInterface(
                                            this,
                                            id,
                                            mLightBrowserView
                                                    .getLightBrowserWebView()
                                                    .getWebView());
                            if (jsi != null) {
                                // The name field must be public, as Class.getField only finds
                                // public fields.
                                Field filed = jsi
                                        .getClass()
                                        .getField(JAVA_SCRIPT_INTERFACE_NAME);
                                if (filed != null) {
                                    String jsName = (String) filed.get(jsi);
                                    if (!TextUtils.isEmpty(jsName)) {
                                        addJavascriptInterface(jsi, jsName);
                                        // The bridge is told about each interface only if it
                                        // already exists; it is created further down, so on the
                                        // first pass it is usually still null.
                                        if (mLightBrowserBridge != null) {
                                            mLightBrowserBridge
                                                    .addJavaScriptInterfaceCallback(
                                                            jsi, jsName);
                                        }
                                    } else {
                                        if (DEBUG) {
                                            Log.e(TAG,
                                                    "handleLightBrowserBridge-->jsName Can Not be null");
                                        }
                                    }
                                } else {
                                    if (DEBUG) {
                                        Log.e(TAG,
                                                "handleLightBrowserBridge-->"
                                                        + JAVA_SCRIPT_INTERFACE_NAME
                                                        + " Filed Can Not be null");
                                    }
                                }
                            } else {
                                if (DEBUG) {
                                    Log.e(TAG,
                                            "handleLightBrowserBridge-->JavaScriptInterface construct should have two params");
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (intent.hasExtra(EXTRA_BUSINESS_ID_KEY)) {
                String businessId = intent
                        .getStringExtra(EXTRA_BUSINESS_ID_KEY);
                // An empty business id returns from the whole method, so the showtoolbar extra and
                // the tool bar icon and menu extras below are not processed.
                if (TextUtils.isEmpty(businessId)) {
                    return;
                }
                try {
                    int id = Integer.valueOf(businessId);
                    // The bridge is created only after the interfaces above were registered.
                    mLightBrowserBridge = JsInterfaceFactory.createBridge(
                            LightBrowserActivity.this, id, mLightBrowserView);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (intent.hasExtra(EXTRA_SHOW_TOOL_BAR_KEY)) {
                mShowToolBar = intent
                        .getStringExtra(EXTRA_SHOW_TOOL_BAR_KEY);
            }

            // Tool bar icons and common menu items come from the same intent.
            handleToolbarIconsFromIntent(intent);
            handleCommonMenuItemFromIntent(intent);
        }
    }

    /**
     * 处理是否显示底栏、底栏菜单
     */
    private void handleShowToolBar() {
        // Only "1" shows the tool bar; any other value hides it.
        if ("1".equals(mShowToolBar)) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
            // When both bars are shown, the action bar's left zone is hidden.
            if ("1".equals(mShowTitleBar)) {
                // 底栏和顶栏都显示时，隐藏顶栏左侧区域
                getBdActionBar().setLeftZonesVisibility(View.GONE);
            }
        } else {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }

    protected void onInitLightBrowser() {
        // Forwards to the bridge if one exists; subclasses can override.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onInitLightBrowser();
        }
    }

    protected String onPageType() {
        // Page type sent with the statistic event in initialize.
        return "lba";
    }

    protected void setCreateOptionsMenu(boolean create) {
        // Stores the flag that onCreateOptionsMenuItems reads.
        mCreateMenu = create;
    }

    private void addJsAbility() {
        Intent intent = getIntent();
        if (intent != null) {
            // A digits-only wallet app id overrides the one found in the URL, before the light-app
            // interface below reads it.
            if (intent.hasExtra(START_WALLET_APPID)) {
                String appid = intent.getStringExtra(START_WALLET_APPID);
                if (!TextUtils.isEmpty(appid) && TextUtils.isDigitsOnly(appid)) {
                    mLightAppId = appid;
                }
            }
        }

        //添加轻应用jsbridge
        addLightAppJsInterface();
        // 添加调用智达插件的jsbridge
        mInvokeZhidaListener = new ZhidaSiteStatusListener(this, this, "web");
        mLightBrowserView
                .getLightBrowserWebView()
                .getWebView()
                .getWebViewExt()
                .setLightappActionClientExt(new BdLightappExAppClient(mInvokeZhidaListener));

        // The remaining interfaces and dispatchers are registered in this order, each keyed by its
        // own scheme name.
        addUtilsJsInterface();
        addCommentJsInterface();
        addSubDurationJsInterface();
        addSubFeedJsInterface();
        addShowMenuJsInterface();
        addSimcardJsInterface();
        addVideoLotteryJsInterface();
    }

    private void addSimcardJsInterface() {
        // Registered under "netutils" in the view's dispatcher.
        TrafficFreeDispatcher trafficFreeDispatcher = new TrafficFreeDispatcher();

        setDynamicSchemeDispatcher("netutils", trafficFreeDispatcher);
    }

    private void addSubDurationJsInterface() {
        UBCSchemaDispatcher ubcSchemaDispatcher = new UBCSchemaDispatcher();
        // Kept in a field so onResume can hand it the current flow.
        mUBCSchemaDispatcher = ubcSchemaDispatcher;
        setDynamicSchemeDispatcher("ubc", ubcSchemaDispatcher);
    }

    private void addSubFeedJsInterface() {
        FeedActionDispatcher dispatcher = new FeedActionDispatcher();
        setDynamicSchemeDispatcher("feed", dispatcher);
    }

    private void addShowMenuJsInterface() {
        MenuDispatcher showMenuDispatch = new MenuDispatcher();
        // Menu requests from the page reach ShowMenuListener; registered under "easybrowse".
        showMenuDispatch.setShowMenuListener(new ShowMenuListener(this));
        setDynamicSchemeDispatcher("easybrowse", showMenuDispatch);
    }

    final void addLightAppJsInterface() {
        // Runs only with a non-empty mLightAppId. An existing container is detached from this view
        // and listener before another is fetched.
        if (!TextUtils.isEmpty(mLightAppId)) {
            if (mWebappAblityContainer != null) {
                mWebappAblityContainer.setCurrentLayoutview(null);
                mWebappAblityContainer.setCloseWindowListener(null);
            }
            // The container key is toFixString, the same key used in onResume and onDestroy.
            mWebappAblityContainer = WebappContainerManager.getInstance().getOrCreateContainer(toFixString(), this);
            mWebappAblityContainer.setCurrentLayoutview(mLightBrowserView);
            mWebappAblityContainer.setAppId(mLightAppId);
            mWebappAblityContainer.setCloseWindowListener(this);
            mWebappAblityContainer.setBrowserType(BrowserType.LIGHT);
            if (mLightBrowserView != null) {
                BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
                if (webView != null) {
                    // Script injection is enabled and the kernel client set before the ready event
                    // fires, so the event reaches a fully wired container.
                    webView.getWebViewExt().setNeedImpactScriptExt(true);
                    webView.getWebViewExt().setLightappKernalClientExt(mWebappAblityContainer.setReuseLogContext(mLightBrowserView.getLightBrowserWebView().getReuseContext()));
                    webView.getWebViewExt().invokeLightappJsReadyEventExt();
                }
            }
        }
    }

    private void addUtilsJsInterface() {
        // Callbacks for page info, tool bar, page report and window closing are attached only when
        // the utils interface exists.
        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
            UtilsJavaScriptInterface utilsJsInterface = mLightBrowserView.getLightBrowserWebView()
                    .getUtilsJavaScriptInterface();
            if (utilsJsInterface != null) {
                utilsJsInterface.setPageInfoCallBack(new StarAndShareUpdater(this));
                utilsJsInterface.setToolbarCallback(new ToolBarJsCallback(this));
                utilsJsInterface.setPageReportCallback(new PageReportCallback(this));
                utilsJsInterface.setCloseWindowListener(this);
            }
        }
    }

    private void addCommentJsInterface() {
        BDCommentJavascriptInterface bdcji = new BDCommentJavascriptInterface(this,
                mLightBrowserView.getLightBrowserWebView().getWebView());
        bdcji.setmCommentInitToolbarCallback(new CommentSubmitListener(this));
        // The page reaches this interface under the name "Bdbox_android_comment".
        addJavascriptInterface(bdcji, "Bdbox_android_comment");
    }
    
    private void addVideoLotteryJsInterface() {
        // Kept in a field and registered under "video".
        mUnitedSchemeVideoLotteryDispatcher = new LotteryDispatcher();
        setDynamicSchemeDispatcher("video", mUnitedSchemeVideoLotteryDispatcher);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing reload flag counts as true, meaning the view is rebuilt.
        boolean reuseActivity = intent.getBooleanExtra(EXTRA_IS_RELOAD,true);
        // Cancels the notification and reports the message click for the new intent.
        initMsgState(intent);

        // 如果intentScheme需要智达处理，则处理完就不再需要处理
        LoadZhidaResult loadZhidaResult =
                loadZhidaPluginIfNeed(intent, System.currentTimeMillis(), false,
                        reuseActivity ? ZhidaFinishType.FINISH :
                                ZhidaFinishType.FINISH_IF_NET_SUCCESS);
        // Anything but SUCCESS, including NEED_WAIT after the wait times out, loads the new intent
        // here. On SUCCESS the current intent and page are kept.
        if (loadZhidaResult != LoadZhidaResult.SUCCESS) {
            // getWebUrl and initExtraFlow read getIntent, so the new intent must be set first.
            setIntent(intent);
            String url = getWebUrl();
            // An intent with no URL changes nothing else.
            if (!TextUtils.isEmpty(url)) {
                initExtraFlow();
                mInitialUrl = url;

                // The proxy is rebuilt from the new intent, or left null if it is not an ad
                // intent.
                mLightBrowserAdProxy = null;
                if (AdPrefetchUtils.isAdIntent(getIntent())) {
                    mLightBrowserAdProxy = new AdPrefetchProxy(getIntent());
                }
                boolean rebuilt = false;
                if (reuseActivity) {
                    final ViewParent parent = mLightBrowserView.getParent();
                    // Rebuilding needs the view to be attached; if it is not, the URL is loaded
                    // into the existing view instead.
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup)parent).removeView(mLightBrowserView);
                        if (mToolBar != null) {
                            ((ViewGroup) parent).removeView(mToolBar);
                        }
                        // The old view and tool bar are detached and the old view destroyed before
                        // a fresh layout and view are built; initBrowserView also loads the URL.
                        mLightBrowserView.onDestroy();
                        setContentView(R.layout.light_browser_activity);

                        initActionBar();
                        initBrowserView();
                        rebuilt = true;
                    }
                }
                if (!rebuilt) {
                    handleLoadUrl();
                }
                if (mLightBrowserBridge != null) {
                    mLightBrowserBridge.onNewIntent(intent);
                }
                // Logged without the page type that initialize sends.
                StatisticsHelper.onEvent(getApplicationContext(), "015101");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLightBrowserAdProxy != null) {
            mLightBrowserAdProxy.onResume();
        }
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onResume();
        }
        // Marks this activity's container as focused under the same key used when it was created.
        WebappContainerManager.getInstance().setFocusedContainer(toFixString(), true);
        // No null check here, unlike the other calls in this method.
        mLightBrowserView.onResume();
        // A real slog begins flow "346"; otherwise the flow id from the intent is used. Example:
        // no slog extra gives "-1", so the flowid from bdsb_light_ubc_flow is begun; if neither
        // exists no flow starts.
        if (!TextUtils.isEmpty(mFlowSlog) && !SERVER_NO_SLOG.equals(mFlowSlog)) {
            mExtraFlow = UBC.beginFlow("346");
        } else if (!TextUtils.isEmpty(mFlowId)) {
            mExtraFlow = UBC.beginFlow(mFlowId);
        }
        if (mUBCSchemaDispatcher != null) {
            // The dispatcher receives the new flow, or null when none was begun.
            mUBCSchemaDispatcher.setFlow(mExtraFlow);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLightBrowserAdProxy != null) {
            mLightBrowserAdProxy.onPause();
        }
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onPause();
        }
        mLightBrowserView.onPause();
        // The soft keyboard is hidden whenever the activity is paused.
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());

        if (null != mExtraFlow) {
            // With a real slog, the slog is first extended with the ad fields and sent as {"slog":
            // ...}; otherwise the flow's data content is sent.
            if (!TextUtils.isEmpty(mFlowSlog) && !SERVER_NO_SLOG.equals(mFlowSlog)) {
                // extendFlowSlog rewrites mFlowSlog in place, so later pauses start from the
                // already extended value.
                extendFlowSlog();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("slog", mFlowSlog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mExtraFlow.setValueWithDuration(jsonObject.toString());
            } else {
                mExtraFlow.setValueWithDuration(mFlowContent);
            }
            // The flow is ended and cleared here, so each resume/pause pair reports its own
            // duration.
            mExtraFlow.end();
            mExtraFlow = null;
        }
        // Set after the flow is reported, so only the second and later pauses report a repeat
        // visit.
        mIsRecordBrowserLog = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onStop();
        }
        // Back stack bookkeeping runs after the bridge is notified.
        BackStackHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        if (mLightBrowserAdProxy != null) {
            // Stay time is reported with the slog as last extended in onPause.
            mLightBrowserAdProxy.reportStayTime(mFlowSlog);
        }
        // The container is removed before the view is destroyed.
        WebappContainerManager.getInstance().removeContainer(toFixString());
        // View teardown happens before super.onDestroy and before the bridge's onDestroy.
        doDestroy();
        if (SocialShare.getInstance(this).isShowing()) {
            SocialShare.dismissAll();
        }
        super.onDestroy();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onDestroy();
        }
        CommentDialogManager.release(this);
        RxBus.unregister(this);

        // Uses the same key that onCreate used to register the data channel dispatcher.
        DataChannelManager.unregister(DataChannelUtils.buildKey("lightBrowser", this));
    }

    @Override
    public void finish() {
        // An open share panel is hidden after finishing is requested, and the bridge is told last.
        super.finish();
        if (SocialShare.getInstance(this).isShowing()) {
            SocialShare.getInstance(this).hide();
        }
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.finish();
        }
    }

    private void doDestroy() {
        if (this.mLightBrowserView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(this.mLightBrowserView);
            final LightBrowserView tempLightBrowserView = this.mLightBrowserView;
            // Before KitKat the view is destroyed 1500 ms later on a new handler; from KitKat on
            // it is destroyed at once, with any exception caught.
            if (!com.baidu.android.common.util.APIUtils.hasKitKat()) {
                Handler handler = new Handler();
                handler.postDelayed(new ViewDestroyTask(this, tempLightBrowserView), 1500);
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
            // The field is cleared right away, even while a delayed destroy is still pending.
            this.mLightBrowserView = null;
        }


        // Listeners are notified once more before the list is emptied.
        if (mLoadingViewHidedListeners != null) {
            notifyAllLoadingViewHidedListeners();
            mLoadingViewHidedListeners.clear();
        }
    }

    @Override
    public void onLowMemory() {
        // No null check, so this assumes the view still exists.
        mLightBrowserView.freeMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLightBrowserView != null) {
            mLightBrowserView.onActivityResult(requestCode, resultCode, data);
        }
        // The view sees the result first, then the Sailor instance.
        BdSailor.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 101 goes only to the browser view and never reaches the superclass.
        if (requestCode == 101) {
            if (mLightBrowserView != null) {
                mLightBrowserView.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreateOptionsMenuItems(BdActionBar actionBar) {
        if (mCreateMenu) {
            // The three items are added only when mCreateMenu is true; share is enabled straight
            // away.
            actionBar.addMenuItem(REFRESH_MENU_ID, R.string.refresh,R.drawable.action_bar_menuitem_reflush)
                    .addMenuItem(SHARE_MENU_ID, R.string.browser_menu_share,R.drawable.action_bar_menuitem_share)
                    .addMenuItem(CLOSE_MENU_ID, R.string.close, R.drawable.action_bar_menuitem_finish);
            actionBar.findMenuItem(SHARE_MENU_ID).setEnabled(true);//这里设置为true来进行分享操作直接分享模板中写的一些数据
        }
    }

    @Override
    protected void onOptionsMenuItemSelected(ExtMenuItem item) {
        if (DEBUG) {
            Log.d(TAG, "onOptionsMenuItemSelected  id = " + item.getItemId() + ", title = "
                    + item.getTitle());
        }

        switch (item.getItemId()) {
            case SHARE_MENU_ID:
                // Runs script that defines BoxApi.shareClick: without a usable window.BoxShareData
                // it asks for native share, otherwise it fills missing fields from defaults and
                // calls callShare, calling the utils interface directly when present or going
                // through window.prompt otherwise.
                mLightBrowserView.loadUrl("javascript:var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)} else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback]}))}}}}}();BoxApi.shareClick();");
                break;
            case REFRESH_MENU_ID:
                if (mLightBrowserView != null) {
                    mLightBrowserView.refresh();
                }
                addOnlyKeyUEStatisticCache("015104");
                break;
            case CLOSE_MENU_ID:
                onClose();
                break;
            // Any unknown item id closes the page just like CLOSE_MENU_ID.
            default:
                onClose();
                break;
        }
        // The bridge is told about every selection after the default handling has run.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onOptionsMenuItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The bridge sees every key before the activity handles it.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onKeyDown(keyCode, event);
        }

        // keyDown consumes every back press, so the statistic and superclass path below handle
        // only unconsumed keys.
        if (keyDown(keyCode, event)) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                doBackStatistic();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean keyDown(int keyCode, KeyEvent event) {
        // Keys the video player claims are consumed first; a back press with the menu open only
        // closes the menu.
        if (VideoPlayUtil.isPlayerStateReady(keyCode)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mToolBarMenu != null && mToolBarMenu.isShowing()) {
            mToolBarMenu.dismiss();
        } else if (mLightBrowserView != null && mLightBrowserView.onKeyDown(keyCode, event)) {
            if (mIsShowCloseView && keyCode == KeyEvent.KEYCODE_BACK && getBdActionBar() != null) {
                getBdActionBar().setLeftSecondViewVisibility(View.VISIBLE);
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            webviewGoBack();
            doBackStatistic();
        } else {
            return false;
        }
        return true;
    }

    protected void doBackStatistic() {
        SettingsHelper settingHelper = BrowserComponentHolder.sProvider.getSettingsHelper();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("slog", mFlowSlog);
        // "guide" is "1" when the back pop-up is showing.
        params.put("guide", isShowBackPop() ? "1" : "0");
        settingHelper.reportEvent("206", getToolBarMenuStatisticSource(), "key", params);
    }

    @Override
    public void doCloseWindow() {
        // Windows closed by the page finish this activity.
        finish();
    }

    public void onEvent(String title){
        // Clearing mSaveUrl records that a subtitle came from the event.
        mSubTitle = title;
        mSaveUrl = false;
    }

    public void onEvent(com.baidu.searchbox.common.event.AppEvent event){
        // Only type 1, a font-size change, is handled: the page is told the new setting, then the
        // font menu and subclass hook update.
        if(event.type == 1){
            if(DEBUG){
                Log.d(TAG,"send font-size to FE ");
            }
            broadcastFire(EVENT_BROADCAST_FIRE_JS_NAME,METHOD_SETTINGS_CHANGE,getGlobalSettings(getApplicationContext()));

            mFontSubMenu.updateFontSize();
            fontSizeChanged();
        }
    }

    protected void fontSizeChanged() {
    }

    private String getGlobalSettings(Context context) {
        // Example result for font size 2:
        // {"errno":"1","errmsg":"success","data":{"fontsize":"2"}}; a JSON error returns an empty
        // string.
        String gloabData =  "";
        try {
            String fontType = String.valueOf(FontSizeUtils.getFontSize(context));

            JSONObject  data = new JSONObject();
            data.put("fontsize", fontType);

            JSONObject globalSettings = new JSONObject();
            globalSettings.putOpt("errno","1");
            globalSettings.putOpt("errmsg","success");
            globalSettings.putOpt("data",data);

            gloabData = globalSettings.toString();
            if(DEBUG){
                Log.d(TAG,"send global to FE,data is :" + gloabData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            gloabData = "";
        }
        return gloabData;
    }

    @Override
    public void onLoadSuccess() {
        // Both load outcomes update the share button.
        updataShareButtonState(true);
    }

    @Override
    public void onLoadFailure() {
        updataShareButtonState(false);
    }

    /**
     * 更新分享按钮的enable状态
     */
    public void updataShareButtonState(boolean state) {
        // The share item is enabled whenever it exists, for success and failure alike, so the
        // page's share script can still run.
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null && actionBar.findMenuItem(SHARE_MENU_ID) != null) {
            //如果分享开放接口(主要有两种，objs分享和BoxApi分享)存在,则这里点击分享按钮的时候也就是内部执行js的BoxApi.shareClick()

            actionBar.findMenuItem(SHARE_MENU_ID).setEnabled(true);
            actionBar.notifyMenuSetChanged();
        }
    }

    /**
     * 更新更新按钮的enable状态
     */
    public void updataRefreshButtonState(boolean state) {
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null && actionBar.findMenuItem(REFRESH_MENU_ID) != null) {
            // Unlike the share button, this one follows the given state.
            actionBar.findMenuItem(REFRESH_MENU_ID).setEnabled(state);
            actionBar.notifyMenuSetChanged();
        }
    }

    public void loadJavaScript(String jsString) {
        // Does nothing when the view, its wrapper or the script is missing, or the web view is
        // destroyed.
        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null
                && !TextUtils.isEmpty(jsString) && !mLightBrowserView.getLightBrowserWebView().getWebView().isDestroyed()) {
            // Example: "foo()" becomes "javascript:foo()".
            if (!jsString.startsWith("javascript:")) {
                jsString = "javascript:" + jsString;
            }
            if (DEBUG) {
                Log.d(TAG, "webview load is :" + jsString);
            }
            // Without the bundled kernel and below KitKat, where evaluateJavascript is unavailable
            // in the system WebView, the script is loaded as a URL.
            if (!BdZeusUtil.isWebkitLoaded() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mLightBrowserView.getLightBrowserWebView().getWebView().loadUrl(jsString, null);
            } else {
                mLightBrowserView.getLightBrowserWebView().getWebView().evaluateJavascript(jsString, null);
            }
        }
    }

    /**
     * 初始化顶部TitleView上的返回按钮使之成为webview的返回事件
     */
    public void setBackArrowIsWebViewGoBack() {
        if (getBdActionBar() != null) {
            // The action bar's back arrow then follows the same logic as webviewGoBack.
            getBdActionBar().setLeftZoneOnClickListener(new BackClickListener(this));
        }
    }

    public void webviewGoBack() {
        // 在webview返回的时候 调用下软键盘隐藏
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());
        // With web-history navigation off, the back stack helper decides what happens.
        if (!mWebviewGoBack) {
            BackStackHelper.back(this);
            return;
        }
        if (mLightBrowserView != null) {
            LightBrowserWebView webViewWrapper = mLightBrowserView.getLightBrowserWebView();
            // Goes back in the page history when possible; otherwise, or when the view is gone or
            // destroyed, the back stack helper takes over.
            if (webViewWrapper != null && !webViewWrapper.getWebView().isDestroyed() && webViewWrapper.getWebView().canGoBack()) {
                webViewWrapper.goBack();
                if (mIsShowCloseView) {
                    getBdActionBar().setLeftSecondViewVisibility(View.VISIBLE);
                }
            }else{
                BackStackHelper.back(this);
            }
        }else{
            BackStackHelper.back(this);
        }
    }

    protected void toolCommentShow() {
        // Fires the event for every tool bar item mapped to flag 7, with empty params.
        fireJsCommentsMethod("", 7);

    }

    /**
     * 设置点击返回按钮的时候退出 activity
     */
    public void setBackArrowIsActivityFinish() {
        if (getBdActionBar() != null) {
            // The back arrow then closes the activity instead of going back in history.
            getBdActionBar().setLeftZoneOnClickListener(new CloseClickListener(this));
        }
    }

    public void addJavascriptInterface(Object obj, String interfaceName) {
        // Silently skipped when the view is missing or its web view is destroyed.
        if (mLightBrowserView != null) {
            BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
            if (webView != null && !webView.isDestroyed()) {
                webView.addJavascriptInterface(obj, interfaceName);
                if (DEBUG) {
                    Log.d(TAG, "invoke addJavascriptInterface : " + interfaceName);
                }
            }
        }
    }

    /**
     * 获取当前轻应用的id。
     *
     * @return 当前轻应用的id
     */
    public String getAppId() {
        // Empty when no app id has been found.
        return mLightAppId;
    }

    /**
     * 从Intent参数中获取轻应用id
     */
    private String getAppIdFromParamInIntent(Intent intent) {
        // Returns the wallet app id only when it is non-empty and digits only; otherwise null.
        String appid = null;
        if (intent != null) {
            String tmpAppId = intent.getStringExtra(START_WALLET_APPID);
            if (!TextUtils.isEmpty(tmpAppId) && TextUtils.isDigitsOnly(tmpAppId)) {
                appid = tmpAppId;
            }
        }
        return appid;
    }

    /**
     * 从其他跳转的url中获取轻应用id
     */
    private String getAppIdFromUrlInIntent(Intent intent) {
        // Uses the same URL key precedence as getWebUrlOnlyFromIntent.
        if (intent == null) {
            return null;
        }
        String url = intent.getStringExtra(SCHEME_BROWSER_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(START_BROWSER_URL_KEY);
        }
        return getAppIdFromUrl(url);
    }

    private boolean checkNeedAppendPublicParamFromIntent(Intent intent) {
        // The string flag wins when present: "1" is true and anything else false; otherwise the
        // boolean extra decides, defaulting to false.
        boolean bResult = false;
        if (intent != null) {
            if (intent.hasExtra(SCHEME_APPEND_PARAM_KEY)) {
                String flag = intent.getStringExtra(SCHEME_APPEND_PARAM_KEY);
                if (TextUtils.equals(flag, "1")) {
                    bResult = true;
                }
            } else {
                bResult = intent.getBooleanExtra(NEED_APPEND_PUBLIC_PARAM, false);
            }
        }
        return bResult;
    }

    /**
     * 获取 url，不做后续的处理逻辑
     */
    protected String getWebUrlOnly(Intent intent, boolean needAppendPublicParam, boolean isAppId) {
        // Same pipeline as getWebUrl but without updating mLightAppId or mNeedAppendPublicParam.
        return getWebUrlOnlyFromIntent(intent, needAppendPublicParam, isAppId);
    }

    /**
     * 获取 url，不做后续的处理逻辑
     */
    private String getWebUrlOnlyFromIntent(Intent intent, boolean needAppendPublicParam, boolean isAppId) {
        String url;
        // Pipeline: pick the URL, append public params if asked, append location params when
        // "append_loc_param" is true, then apply VIP processing when isAppId is set.
        if (intent == null) {
            url = null;
        } else  {
            url = intent.getStringExtra(SCHEME_BROWSER_URL_KEY);
            if (TextUtils.isEmpty(url)) {
                url = intent.getStringExtra(START_BROWSER_URL_KEY);
            }
            url = processUrl(url, needAppendPublicParam);
            if (intent.getBooleanExtra("append_loc_param", false)) {
                url = UrlProcessor.getInstance(getApplicationContext()).appendLocationParam(url);
            }

            if (isAppId) {
                url = processUrlWithVip(url);
            }
        }
        return url;
    }

    /**
     * 从Intent中根据key获取url，兼容新旧两套
     * <br/>该方法默认用于网页加载，获取到的是相应处理之后的url，比如登录部分参数处理，不是原始的url。
     * 如果只是获取原始的url，可使用{@link #getWebUrlOnly}
     *
     * @return 相应处理之后的url
     */
    protected String getWebUrl() {
        // Besides building the URL this updates mNeedAppendPublicParam and mLightAppId, and only a
        // non-empty app id turns on VIP processing.
        Intent intent = getIntent();
        String url;
        if (intent == null) {
            url = null;
        } else {
            mNeedAppendPublicParam = checkNeedAppendPublicParamFromIntent(intent);

            String appId = getAppIdFromUrlInIntent(intent);
            if (TextUtils.isEmpty(appId)) {
                mLightAppId = "";
            } else {
                mLightAppId = appId;
            }
            url = getWebUrlOnlyFromIntent(intent, mNeedAppendPublicParam, !TextUtils.isEmpty(mLightAppId));
        }
        return url;
    }

    final String getAppIdFromUrl(String url) {
        // Delegates to XSearchUtils, so an empty result means no app id.
        return XSearchUtils.getAppIdFromUrl(url);
    }

    protected String processUrl(String url) {
        // Uses the flag last stored by getWebUrl.
        return processUrl(url, mNeedAppendPublicParam);
    }

    protected String processUrl(String url, boolean needAppendPublicParam) {
        // Without the flag the URL is returned unchanged.
        if (needAppendPublicParam) {
            url = UrlProcessor.getInstance(this).processUrl(url);
        }
        return url;
    }

    final String processUrlWithVip(String url) {
        // An empty URL is returned untouched; otherwise it is processed with an empty "from" and
        // then given the VIP parameter.
        if (!TextUtils.isEmpty(url)) {
            String from = "";
            url = XSearchUtils.processUrl(getApplicationContext(), url, from);
            url = UrlProcessor.getInstance(getApplicationContext()).appendVipParam(url);
        }
        return url;
    }

    public String processNightMode(String url, boolean isNight) {
        // Any existing night-mode parameter is removed first; it is added back only when isNight
        // is set, with "1" in night mode and "0" otherwise. With isNight false the parameter
        // simply disappears.
        if (!TextUtils.isEmpty(url)) {
            Set<String> params = new HashSet<String>(1);
            params.add(URL_PARAM_BDBOX_NIGHT_MODE);
            url = UrlUtils.deleteParam(url, params);
            if (isNight) {
                url = UrlUtils.addParam(url, URL_PARAM_BDBOX_NIGHT_MODE,
                        (NightModeHelper.isNightMode()) ? INT_VALUE_TRUE : INT_VALUE_FALSE);
            }
        }
        return url;
    }

    final void onLoginSucceed() {
        // Starts this activity's own intent again after login; this instance is not finished here.
        Intent intent = getIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    private String toFixString() {
        // Same format as Object's default toString, and the key this instance uses with the
        // container manager.
        return getClass().getName() + "@"
                + Integer.toHexString(hashCode());
    }

    protected void setIsShowCloseView(boolean show) {
        // getToolBarMenuStyle and the back handling read this flag.
        mIsShowCloseView = show;
    }


    protected void setWebviewGoBack(boolean goBack) {
        mWebviewGoBack = goBack;
    }


    protected void setUrlRegex(String regex) {
        mUrlRegex = regex;
    }

    protected void showShareDialog() {
        // The share dialog is built on the UI thread.
        Utility.runOnUiThread(new ShareRunnable(this));
    }

    /**
     * 创建短链
     */
    protected void createShareUrl(String url, ShareUtils.CreateShareCloseLoopUrlListener callback) {
        // Short links are built for this light app id as a LIGHT browser type.
        ShareUtils.createShareCloseLoopUrl(url, mLightAppId, false,
                BrowserType.LIGHT, callback);
    }

    public void addLoadingViewHidedListener(
            com.baidu.searchbox.card.callback.FlagCallback callback) {
        // The list is created on first use, and a callback already present is not added again.
        if (mLoadingViewHidedListeners == null) {
            mLoadingViewHidedListeners = new ArrayList<com.baidu.searchbox.card.callback.FlagCallback>();
        }
        if (!mLoadingViewHidedListeners.contains(callback)) {
            mLoadingViewHidedListeners.add(callback);
        }
    }

    public void removeLoadingViewHidedListener(
            com.baidu.searchbox.card.callback.FlagCallback callback) {
        // Does nothing if no listener was ever added.
        if (mLoadingViewHidedListeners != null) {
            mLoadingViewHidedListeners.remove(callback);
        }
    }

    /**
     * 显示 Loading 窗口
     */
    public void showLoadingView(int loadingFor) {
    }

    /**
     * 隐藏 Loading 窗口
     */
    public void hideLoadingView() {
    }

    private void notifyAllLoadingViewHidedListeners() {
        if (mLoadingViewHidedListeners != null) {
            // Iterating over a copy lets callbacks remove themselves from the list while being
            // notified.
            com.baidu.searchbox.card.callback.FlagCallback[] callbacks = mLoadingViewHidedListeners
                    .toArray(new com.baidu.searchbox.card.callback.FlagCallback[mLoadingViewHidedListeners
                            .size()]);
            for (com.baidu.searchbox.card.callback.FlagCallback callback : callbacks) {
                callback.notifyFlagChanged();
            }
        }
    }

    final void onClose() {
        // Hides the keyboard, logs the close and the history size, then finishes.
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());
        addOnlyKeyUEStatisticCache("015102");
        statisticWhenFinish();
        finish();
    }

    private void statisticWhenFinish() {
        // Reports the size of the web view's back/forward list; 0 when the view is gone.
        int count = 0;
        if (mLightBrowserView != null) {
            BdSailorWebBackForwardList webBackForwardList =
                    mLightBrowserView.getLightBrowserWebView().getWebView().copyBackForwardList();
            if (webBackForwardList != null) {
                count = webBackForwardList.getSize();
            }
        }
        addOnlyValueUEStatisticCache("015103", String.valueOf(count));
    }

    public void addOnlyKeyUEStatisticCache(String op) {
        if (DEBUG) {
            // Key-only event through StatisticsHelper.
            Log.d(TAG, "statistic id = " + op);
        }
        StatisticsHelper.onEvent(getApplicationContext(), op);
    }

    public void addOnlyValueUEStatisticCache(String op, String value) {
        if (DEBUG) {
            // Event with a single value, such as the history count.
            Log.d(TAG, "statistic id = " + op + ", value = " + value);
        }
        com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getApplicationContext(), op, value);
    }

    private void updateTitle(String title) {
        // Page titles go straight to the action bar title.
        setActionBarTitle(title);
    }

    /**
     * 调用分享
     */
    @Override
    public void urlShare() {
        // Opens the dialog only while a view exists, but the event is logged in either case.
        if (mLightBrowserView != null) {
            showShareDialog();
        }
        addOnlyKeyUEStatisticCache("015107");
    }

    @Override
    public boolean isSlidable(){
        // Sliding is allowed when there is no view; otherwise the web view decides.
        return mLightBrowserView == null || mLightBrowserView.getLightBrowserWebView().isSlidable();
    }

    /**
     * 根据内存配置决定是否唤起插件
     *
     * @return LoadZhidaResult
     */
    final LoadZhidaResult loadZhidaPluginWithMemoryConfig(String appId, String realURL, boolean isFromOffline, ZhidaFinishType finish2) {
        // Decision table: an app id or URL that is empty gives FAILED; no cached config gives
        // NEED_WAIT; a cached config with isFromOffline gives FAILED; otherwise SUCCESS only if
        // the plugin is ready, with the launch posted to the UI thread.
        LoadZhidaResult result = LoadZhidaResult.FAILED;
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(realURL)) {
            if (LightAppInfo.isCached(appId)) {
                if (isFromOffline) {
                    result = LoadZhidaResult.FAILED;
                } else {
                    LightAppInfo plugin = LightAppInfo.getCached(appId);
                    if (plugin.isPluginReady()) {
                        Utility.runOnUiThread(new ZhidaPluginRunnable(this, realURL, finish2));
                        result = LoadZhidaResult.SUCCESS;
                    } else {
                        result = LoadZhidaResult.FAILED;
                    }
                }
            } else {
                result = LoadZhidaResult.NEED_WAIT;
            }
        } else {
            result = LoadZhidaResult.FAILED;
        }
        return result;
    }

    /**
     * 检查是否需要调用智达框架加载插件
     *
     * @param startTime
     * @param isFromOffline 判断是否是从插件内部加载出来的离线HTML
     * @param finish2
     * @return 插件加载结果
     */
    private LoadZhidaResult loadZhidaPluginIfNeed(Intent intent, long startTime,
                                                  boolean isFromOffline, ZhidaFinishType finish2) {
        // The app id found in the URL wins over the wallet app id extra.
        String appId = getAppIdFromUrlInIntent(intent);
        if (TextUtils.isEmpty(appId)) {
            appId = getAppIdFromParamInIntent(intent);
        }
        // VIP processing is applied whatever app id source was used.
        final String realURL = getWebUrlOnlyFromIntent(intent, checkNeedAppendPublicParamFromIntent(intent), true);

        LoadZhidaResult result;
        // Both a URL and an app id are required; otherwise FAILED.
        if (!TextUtils.isEmpty(realURL) && !TextUtils.isEmpty(appId)) {
            result = loadZhidaPluginIfNeed(appId, realURL, startTime, isFromOffline, finish2);
        } else {
            result = LoadZhidaResult.FAILED;
        }

        return result;
    }

    /**
     * 检查是否需要调用智达框架加载插件
     *
     * @param appId
     * @param finish2 插件加载出来之后是否finish当前页面
     * @param isFromOffline 判断是否是从插件内部加载出来的离线HTML
     * @return 插件加载结果
     */
    final LoadZhidaResult loadZhidaPluginIfNeed(final String appId, final String url, long startTime, boolean isFromOffline, final ZhidaFinishType finish2) {
        LoadZhidaResult result;
        // Nothing is tried unless the app id, the URL and the Zhida plugin install are all
        // present.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(url) && ZhidaPluginHelper.isZhidaPluginInstalled()) {
            // 先从本地缓存加载插件，如果没有成功，则等待网络返回。
            result = loadZhidaPluginWithMemoryConfig(appId, url, isFromOffline, finish2);
            // 如果内存配置成功，直接返回，此处整个流程应该是全部同步的。
            // 否则等待网络检查
            if (result == LoadZhidaResult.NEED_WAIT) {
                // 注意：检查智达内存中配置是否存在，是同步的过程，网络检查是异步的过程，这个地方做同步处理
                final CountDownLatch latch = new CountDownLatch(1);
                // The latch and state holder are handed to the callback, which runs on another
                // thread and reports back through them.
                final PluginLoadState pluginLoadState = new PluginLoadState();
                // A minimal config object carrying only the app id, used to request the config
                // over the network.
                final LightAppInfo plugin = new LightAppInfo("{\"appid\":\"" + appId + "\"}");
                plugin.requestConfig(new ZhidaLoadCallback(this, startTime, isFromOffline, latch, pluginLoadState));
                try {
                    // Blocks the calling thread for up to MAX_CONFIG_DELAY ms; a reply that comes
                    // later is not used by this call.
                    latch.await(MAX_CONFIG_DELAY, TimeUnit.MILLISECONDS);
                    if (DEBUG) {
                        Log.d(TAG, "loadZhidaPluginIfNeed: latch after");
                    }
                } catch (InterruptedException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                // The plugin is launched only if the reply arrived in time and the plugin is
                // ready. Example: a reply after 300 ms leaves NEED_WAIT, so onCreate keeps the
                // page it already loaded and onNewIntent loads the new URL.
                if (pluginLoadState.loaded && plugin.isPluginReady()) {
                    if (DEBUG) {
                        Log.d(TAG, "loadZhidaPluginIfNeed: use plugin");
                    }
                    // 加载插件
                    ZhidaPluginHelper.invokeLightApp(url);
                    // Both FINISH and FINISH_IF_NET_SUCCESS close this activity after the delay;
                    // NO_FINISH keeps it open.
                    if (finish2 == ZhidaFinishType.FINISH || finish2 == ZhidaFinishType.FINISH_IF_NET_SUCCESS) {

                        if (shouldFinishAfterGoPlugin()) {
                            mHandler.postDelayed(new FinishActivityRunnable(this), MAX_POST_DELAY);
                        }
                    }
                    result = LoadZhidaResult.SUCCESS;
                } else {
                    result = LoadZhidaResult.NEED_WAIT;
                }

            }
        } else {
            result = LoadZhidaResult.FAILED;
        }
        return result;
    }

    protected boolean shouldFinishAfterGoPlugin(){
        // Subclasses can return false to stay open after handing off to the plugin.
        return true;
    }
    /**
     * 访问网络的返回状态
     */
    enum LoadZhidaResult {
        /* 插件加载失败 */
        FAILED,
        /* 等待返回结果 */
        NEED_WAIT,
        /* 插件加载成功 */
        SUCCESS;
    }

    /**
     * 访问网络成功之后是否finish当前Activity
     */
    enum ZhidaFinishType {
        /* 不需要finish */
        NO_FINISH,
        /* 当网络请求onLoad插件成功的时候 */
        FINISH_IF_NET_SUCCESS,
        /* 无条件Finish */
        FINISH
    }

    static class PluginLoadState {
        /**
         * Mutable holder the config callback writes into so the waiting thread can read the
         * outcome after the latch.
         */
        public boolean loaded = false;
    }

    /**
     * 动态加入一个分发类,后续扩展协议，只需注册
     *
     * @param scheme
     * @param schemeDispatcher
     */
    public void setDynamicSchemeDispatcher(String scheme, BaseDispatcher schemeDispatcher) {
        // Dispatchers registered before the view exists are dropped, with only a debug log.
        if (mLightBrowserView != null) {
            mLightBrowserView.getDispatcher().registerDispatcher(scheme, schemeDispatcher);
        } else {
            if (DEBUG) {
                Log.e(TAG, "setDynamicSchemeDispatcher mLightBrowserView is null.");
            }
        }
    }

    protected void onLightBrowserPageStarted(BdSailorWebView view, String url) {
        // Forwards page start to the bridge; subclasses can extend it.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onLightBrowserPageStarted(view, url);
        }
    }

    protected void onLightBrowserPageFinished(BdSailorWebView view, String url) {
        // Forwards page finish to the bridge; subclasses can extend it.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onLightBrowserPageFinished(view, url);
        }
    }

    protected void onLightBrowserPageBackOrForwardExt(BdSailorWebView view, int step) {
    }

    private void initExtraFlow() {
        // Does nothing for a null intent, keeping the previous flow fields.
        Intent intent = getIntent();
        if (intent != null) {
            mFlowSlog = intent.getStringExtra(EXTRA_UBC_FLOW_NEW_KEY);
            // An empty slog is stored as "-1", which onResume and onPause treat as no slog.
            if (TextUtils.isEmpty(mFlowSlog)) {
                mFlowSlog = "-1";
            }
            String flowContent = intent.getStringExtra(EXTRA_UBC_FLOW_KEY);
            // Example: {"flowid":"x","data":{"k":1}} sets mFlowId "x" and mFlowContent {"k":1}; a
            // missing flowid throws and clears mFlowId.
            if (!TextUtils.isEmpty(flowContent)) {
                try {

                    JSONObject jsonObject = new JSONObject(flowContent);
                    JSONObject subDataJSONObj = jsonObject.optJSONObject("data");
                    if (subDataJSONObj != null) {
                        // mFlowContent changes only when a data object exists.
                        mFlowContent = subDataJSONObj.toString();
                    }
                    mFlowId = jsonObject.getString("flowid");
                } catch (JSONException e) {
                    mFlowId = null;
                    mExtraFlow = null;
                    if (DEBUG) {
                        Log.e(TAG, "initExtraFlow exception:" + e);
                    }
                }
            } else {
                mFlowId = null;
                mExtraFlow = null;
            }

        }
    }

    @Override
    protected String getSlog(){
        // Returns the slog as last extended by onPause.
        return mFlowSlog;
    }

    public void broadcastFire(final String funcName, final String type, final String data) {
        // The event script is run on the UI thread.
        if (mLightBrowserView.getLightBrowserWebView() != null) {
            Utility.runOnUiThread(new CallbackJsRunnable(this, funcName, type, data));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mLightBrowserBridge != null){
            // The bridge sees every touch before normal dispatch.
            mLightBrowserBridge.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onConfigurationChanged(newConfig);
        }

        // Open comment dialogs and guide fragments follow the new orientation.
        CommentDialogManager.setDialogOrientation(newConfig.orientation);
        InteractiveGuideManager.removeGuideFragment(this, newConfig.orientation);
        if (null != mToolBar){
            mToolBar.onOrientationChanged();
        }

        // An open share panel is hidden and dismissed on any configuration change.
        if (SocialShare.getInstance(this).isShowing()) {
            SocialShare.getInstance(this).hide();
            SocialShare.dismissAll();
        }
        // On Nougat and later, multi-window mode forces the gift pop-up to landscape; otherwise a
        // showing pop-up follows the new orientation.
        if (APIUtils.hasNougat()) {
            if (!isInMultiWindowMode()) {
                if (SocialShareGiftManager.getInstance().isPopupShowing()) {
                    SocialShareGiftManager.getInstance().updateOrientation(newConfig.orientation);
                }
            } else {
                SocialShareGiftManager.getInstance().updateOrientation(Configuration.ORIENTATION_LANDSCAPE);
            }
        } else if (SocialShareGiftManager.getInstance().isPopupShowing()) {
            SocialShareGiftManager.getInstance().updateOrientation(newConfig.orientation);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Only a showing gift pop-up is told about the window mode change.
        if (SocialShareGiftManager.getInstance().isPopupShowing()) {
            SocialShareGiftManager.getInstance().onWindowModeChanged(this, isInMultiWindowMode);
        }
    }

    /**
     * 记录错误码
     * @param errorCode 错误码
     */
    private void recordNetErrorCode(String errorCode) {
        if (DEBUG) {
            Log.d(TAG, "recordNetErrorCode1:" + errorCode);
        }

        // No connection overrides the given code. Example: error code 0 while offline is stored as
        // "-1000".
        if (!NetworkUtils.isNetworkConnected(this)) {
            mNetErrorCode = EXTRA_UBC_AD_NET_NOT_CONNECTED;
        } else {
            mNetErrorCode = errorCode;
        }

        if (DEBUG) {
            Log.d(TAG, "recordNetErrorCode2:" + mNetErrorCode);
        }
    }

    private void handleLoadUrl() {
        // The ad proxy gets the JavaScript bridge first; when prefetching, its target URL is
        // loaded and the initial URL is prefetched instead of being loaded directly.
        if (mLightBrowserAdProxy != null) {
            mLightBrowserAdProxy.bindJsBridge(this, mLightBrowserView.getLightBrowserWebView());
            if (mLightBrowserAdProxy.shouldPrefetch()) {
                mLightBrowserView.loadUrl(mLightBrowserAdProxy.getTargetUrl());
                mLightBrowserAdProxy.startPrefetch(mInitialUrl);
                return;
            }
        }
        mLightBrowserView.loadUrl(mInitialUrl);
    }

    /**
     * 在原有的基础上扩展到ad字段
     */
    private void extendFlowSlog() {
        // Copy kept so any failure restores the slog unchanged.
        String originalSlog = new String(mFlowSlog);
        try {
            // Example: slog {"ext":"{\"a\":1}"} becomes an ext with the user-state flag and an
            // adext string holding the error code, the repeat flag and the prefetch state. A slog
            // with no ext makes new JSONObject("") throw, so the original is kept.
            JSONObject slogJson = new JSONObject(mFlowSlog);

            if (slogJson.length() > 0) {
                String str = slogJson.optString(EXTRA_UBC_AD_SLOG_EXT, "");
                JSONObject extJson = new JSONObject(str);
                if (extJson.length() > 0) {
                    extJson.put(EXTRA_UBC_AD_LOG_USER_STATE, mIsUserBrowse);

                    // The stored code is recorded again here so the current network state is taken
                    // into account.
                    recordNetErrorCode(mNetErrorCode);

                    JSONObject tmp = new JSONObject();
                    tmp.put(EXTRA_UBC_AD_SLOG_ERROR_CODE, mNetErrorCode);
                    tmp.put(EXTRA_UBC_AD_SLOG_MULTIPLE_ACCESS, mIsRecordBrowserLog);
                    tmp.put(EXTRA_UBC_AD_SLOG_PREFETCH,
                            mLightBrowserAdProxy != null ? mLightBrowserAdProxy.getPrefetchState() : 0);
                    extJson.put(EXTRA_UBC_AD_SLOG_AD_EXT, tmp.toString());
                    slogJson.put(EXTRA_UBC_AD_SLOG_EXT, extJson.toString());
                    mFlowSlog = slogJson.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mFlowSlog = originalSlog;
        }
    }

    protected void updateShareData(String jsonStr) {
        // Missing fields become empty strings through optString; invalid JSON leaves the previous
        // share content.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    mShareContent = new BaiduShareContent();
                    mShareContent.setLinkUrl(jsonObject.optString("url"));
                    mShareContent.setTitle(jsonObject.optString("title"));
                    mShareContent.setIconUrl(jsonObject.optString("img"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class LightBrowserFrameWebViewClient extends BdSailorWebViewClient{

        @Override
        public void onPageStarted(BdSailorWebView sailorWebView, String url, Bitmap bitmap) {
            if (DEBUG) {
                Log.d(TAG, "onPageStarted url: " + url);
            }
            super.onPageStarted(sailorWebView, url, bitmap);
            // The page-start hook runs after the default handling, and the loading view is hidden.
            onLightBrowserPageStarted(sailorWebView, url);
            hideLoadingView();
        }

        @Override
        public void onPageFinished(BdSailorWebView webview, String url) {
            if (DEBUG) {
                Log.d(TAG, "onPageFinished url: " + url);
            }
            super.onPageFinished(webview, url);
            onLightBrowserPageFinished(webview, url);
            if (mLightBrowserView != null) {
                // The action bar title is refreshed from the view at every page finish.
                updateTitle(mLightBrowserView.getTitle());
            }
            Object errorCodeObj = webview.getTag(R.id.webcontent_error_code);
            // The error code comes from a view tag; no tag means 0.
            int errorCode = 0;
            if (errorCodeObj == null) {
                errorCode = 0;
            } else {
                errorCode = ((Integer)errorCodeObj).intValue();
            }
            if (mBusinessLitener != null) {
                mBusinessLitener.recordEvent(url, errorCode);
            }
            // 增加ubc对错误网络请求的统计与记录
            recordNetErrorCode(errorCode + "");

            if (mLightBrowserAdProxy != null) {
                mLightBrowserAdProxy.reportPageFinished(mLightBrowserView.getLightBrowserWebView().getWebView(), mLogSwitch,
                        mFlowSlog, mNetErrorCode);
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView webview, int errorCode, String arg2, String arg3) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedError code: " + errorCode);
            }
            super.onReceivedError(webview,errorCode,arg2,arg3);

            // 增加ubc对错误网络请求的统计与记录
            recordNetErrorCode(errorCode + "");

            if (mLightBrowserAdProxy != null) {
                mLightBrowserAdProxy.reportPageFinished(mLightBrowserView.getLightBrowserWebView().getWebView(), mLogSwitch,
                        mFlowSlog, mNetErrorCode);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView sailorWebView, String url) {
            String originUrl = "";
            if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null) {
                // The web view's origin URL is used by the block and inner-scheme checks.
                originUrl = WebViewSchemeUtils.getWebViewUrl(mLightBrowserView.getLightBrowserWebView().getWebView());
            }
            // Only blocked or inner-scheme URLs go to the default handling; every other URL
            // returns true here.
            if (SchemeDispatchUtils.shouldBlockUrl(LightBrowserActivity.this, LightBrowserActivity.this.getUrl(), url, originUrl)
                    || SchemeDispatchUtils.isInnerScheme(url, originUrl)) {
                return super.shouldOverrideUrlLoading(sailorWebView, url);
            } else {
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView sailorWebView, String url) {
            // Lookup order: the ad proxy's prefetched HTML, then a local file matched by
            // mUrlRegex, then the default.
            if (mLightBrowserAdProxy != null) {
                WebResourceResponse ad = mLightBrowserAdProxy.loadLocalHtml(url);
                if (ad != null) {
                    if(DEBUG) {
                        Log.d(TAG, "ad prefetch load url: " + url);
                    }
                    return ad;
                }
            }

            String filePath = com.baidu.searchbox.feed.hybrid.template.UrlUtils.getLocalContent(mUrlRegex, url);
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    // The hook runs before the file is opened; a missing file falls through to the
                    // default handling.
                    onInterceptRequestSuccess(url,filePath);
                    return new WebResourceResponse(com.baidu.searchbox.feed.hybrid.template.UrlUtils.getMimeType(url), "UTF-8", new FileInputStream(new File(filePath)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(sailorWebView, url);
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView bdSailorWebView, String url, boolean z) {
            super.doUpdateVisitedHistory(bdSailorWebView, url, z);
            // The star state is refreshed only while tool bar item 8 is visible.
            if (mToolBar != null && mToolBar.isItemVisible(8)) {
                updateStarUIByUrl(url);
            }
        }
    }

    /**
     * Subclass hook called when a request is served from a local file.
     */
    public void onInterceptRequestSuccess(String url , String path){

    }

    class LightBrowserFrameWebViewClientExt extends BdSailorWebViewClientExt {

        @Override
        public void onPageBackOrForwardExt(BdSailorWebView sailorWebView, int step) {
            super.onPageBackOrForwardExt(sailorWebView, step);
            // Back/forward steps are forwarded to the subclass hook.
            onLightBrowserPageBackOrForwardExt(sailorWebView, step);
        }


        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView sailorWebView, String url) {
            super.onFirstScreenPaintFinishedExt(sailorWebView, url);
            // Marks the visit as a real browse once the first screen is painted; reported through
            // the slog.
            mIsUserBrowse = true;
            if (DEBUG) {
                Log.d(TAG, "onFirstScreenPaintFinishedExt:" + mIsUserBrowse + "  time:" + System.currentTimeMillis());
            }
        }

    }


    class LightBrowserFrameWebChromeClient extends BdSailorWebChromeClient {

        @Override
        public void onProgressChanged(BdSailorWebView sailorWebView, int newProgress) {
            if (DEBUG) {
                Log.d(TAG, "onProgressChanged newProgress: " + newProgress);
            }
            super.onProgressChanged(sailorWebView, newProgress);
        }

        @Override
        public void onReceivedTitle(BdSailorWebView sailorWebView, String title) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedTitle title: " + title);
            }
            super.onReceivedTitle(sailorWebView, title);
            // Titles received from the page update the action bar.
            updateTitle(title);
        }
    }
}
