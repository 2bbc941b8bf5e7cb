/*
 * Hosts a single web page in a light browser view with an optional title bar and a bottom tool
 * bar, and can hand certain links off to an installed plugin instead of rendering them. Startup
 * reads the launch intent first: URL, app id, login request, menu and bar flags, analytics flow
 * and push-message extras. It then builds the browser view, registers JavaScript interfaces and an
 * optional per-business bridge, and loads the URL. The bridge, when one is created, receives most
 * lifecycle, key, touch and menu events after the activity's own handling. Most methods first
 * offer their call to the static $ic interceptor and return its result instead whenever that
 * result is non-null.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.BrowserType;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.CloseWindowListener;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.card.callback.FlagCallback;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.lib.BdLightappExAppClient;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lib.XSearchUtils;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the close-window target for web pages, the share callback for the utility
 * JavaScript interface, and the load-state listener that toggles action bar menu items.
 */
public final class LightBrowserBottomNavigatorActivity extends BottomToolBarActivity implements CloseWindowListener, UtilsJavaScriptInterface.UrlShareCallback, LightBrowserView.LoadStateListener {
    /**
     * Optional interceptor shared by the whole class. When it is non-null, most methods pass it
     * their arguments and a method number first, and skip their own body if it returns non-null.
     */
    public static Interceptable $ic;
    public static final String TAG = "LightBrowserBottomNavigatorActivity";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String START_BROWSER_URL_KEY = "bdsb_light_start_url";
    public static final String EXTRA_CREATE_MENU_KEY = "create_menu_key";
    public static final String EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY = "bdsb_light_jsi_ids";
    public static final String EXTRA_BUSINESS_ID_KEY = "bdsb_light_business_id";
    public static final String JAVA_SCRIPT_INTERFACE_NAME = "JAVASCRIPT_INTERFACE_NAME";
    public static final int REFRESH_MENU_ID = 0;
    public static final int SHARE_MENU_ID = 1;
    public static final int CLOSE_MENU_ID = 2;
    public static final String EXTRA_SHOW_TITLE_BAR_KEY = "showtitlebar";
    public static final String EXTRA_SHOW_TOOL_BAR_KEY = "showtoolbar";
    public static final String EXTRA_SYNC_HIS_KEY = "hissync";
    /**
     * Bound to the main looper in onCreate, so runnables posted here, such as the delayed finish
     * after a plugin launch, run on the UI thread.
     */
    public Handler mHandler;
    public String mSubTitle = "";
    public LightBrowserView mLightBrowserView;
    public LightBrowserBridge mLightBrowserBridge;
    /**
     * When true, the action bar's second left view acts as a close button, and it is made visible
     * once the web view has consumed a back press.
     */
    public boolean mIsShowCloseView = true;
    /**
     * Gates onCreateOptionsMenuItems; the launch intent's create-menu extra or
     * setCreateOptionsMenu can switch it off.
     */
    public boolean mCreateMenu = true;
    public boolean mSaveUrl = true;
    public List<String> mSaveUrlList = new ArrayList();
    /**
     * Either the app id parsed from the start URL (set by getWebUrl) or a digits-only wallet id
     * from the intent (set by addJsAbility). An empty value means no light-app container is
     * attached.
     */
    public String mLightAppId = "";
    /**
     * The fully processed start URL (public, location and vip parameters already applied) that
     * initBrowserView loads; onNewIntent replaces it.
     */
    public String mInitialUrl;
    public WebappAblityContainer mWebappAblityContainer;
    /**
     * Read from the intent by getWebUrl and reused by the one-argument processUrl overload.
     */
    public boolean mNeedAppendPublicParam = false;
    /**
     * True only when this launch started a login. It is passed as removeCallbackWhenLoadSuccess,
     * which keeps a cached plugin config from being used on that first load.
     */
    public boolean mNeedLogin = false;
    /**
     * Visibility flags kept as strings from the intent; only the exact value "1" shows a bar, so
     * the title bar starts hidden and the tool bar starts shown.
     */
    public String showTitleBar = "0";
    public String showToolBar = "1";
    /**
     * Listener handed to the web view's light-app action client; it is built in addJsAbility with
     * the "web" source.
     */
    public DefaultSiteStatusListener mInvokeZhidaListener;
    public static final String EXTRA_LAUNCH_LOGIN = "bdsb_launch_login";
    public static final String START_WALLET_APPID = "bdsb_wallet_appid";
    /**
     * Active analytics flow, begun in onResume when mFlowId is set and ended and cleared in
     * onPause, so each resume/pause pair records one flow.
     */
    public Flow mExtraFlow;

    public static final String EXTRA_IS_RELOAD = "is_reload";

    /**
     * Upper bound in milliseconds that loadZhidaPluginIfNeed blocks the calling thread while it
     * waits for a remote plugin config.
     */
    public static final long MAX_CONFIG_DELAY = 300L;

    /**
     * Delay in milliseconds before finishing this activity after a plugin has been launched in its
     * place.
     */
    public static final long MAX_POST_DELAY = 500L;

    /**
     * mFlowContent is the JSON "data" object of the flow extra, sent as the flow value when it
     * ends; mFlowId names the flow to begin.
     */
    public String mFlowContent;
    public String mFlowId;

    /**
     * Convenience overload with no wallet app id and no public parameters.
     */
    public static void startLightBrowserBottomNavigatorActivity(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26210, null, context, url) != null) {
            return;
        }
        startLightBrowserBottomNavigatorActivity(context, url, (String) null, false);
    }

    public static void startLightBrowserBottomNavigatorActivity(Context context, String url, String appId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(26211, null, context, url, appId) != null) {
            return;
        }
        startLightBrowserBottomNavigatorActivity(context, url, appId, false);
    }

    public static final String EXTRA_UBC_FLOW_KEY = "bdsb_light_ubc_flow";

    /**
     * Overload that asks for public parameters to be appended but passes no wallet app id.
     */
    public static void startLightBrowserBottomNavigatorActivity(Context context, String url, boolean needAppendParam) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(26213, null, new Object[]{context, url, needAppendParam}) != null) {
            return;
        }
        startLightBrowserBottomNavigatorActivity(context, url, (String) null, needAppendParam);
    }

    public static final String NEED_APPEND_PUBLIC_PARAM = "bdsb_append_param";

    /**
     * All start overloads end here. The URL and the append flag always go into the intent, the
     * menu flag is always true, and the wallet id is added only when non-empty, so an empty id
     * leaves that extra absent for addJsAbility.
     */
    public static void startLightBrowserBottomNavigatorActivity(Context context, String url, String appId, boolean needAppendParam) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(26212, null, new Object[]{context, url, appId, needAppendParam}) != null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserBottomNavigatorActivity.class);
        intent.putExtra(START_BROWSER_URL_KEY, url);
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra(START_WALLET_APPID, appId);
        }
        intent.putExtra(NEED_APPEND_PUBLIC_PARAM, needAppendParam);
        intent.putExtra(EXTRA_CREATE_MENU_KEY, true);
        // The start goes through Utility.startActivitySafely rather than context.startActivity
        // directly.
        Utility.startActivitySafely(context, intent);
    }

    /**
     * Uses the bridge's tool bar style when a business bridge exists, otherwise falls back to 3.
     */
    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26145, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }

        if (mLightBrowserBridge != null) {
            return mLightBrowserBridge.getToolBarStyle();
        }
        return 3;
    }

    /**
     * Like getToolBarStyle: asks the bridge for the tool bar menu style, or falls back to 6.
     */
    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26144, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }

        if (mLightBrowserBridge != null) {
            return mLightBrowserBridge.getToolBarMenuStyle();
        }
        return 6;
    }

    /**
     * Fixed source tag; doBackStatistic also reports it with back-key events.
     */
    @Override
    protected String getToolBarMenuStatisticSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26143, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        return "light_h5";
    }

    /**
     * The order matters. Intent parsing sets mInitialUrl and mLightAppId before initialize builds
     * the view and loads the URL, and message state and plugin hand-off run only after the page
     * has been set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26172, this, savedInstanceState) != null) {
            return;
        }

        // When the guard says to skip, only the base onCreate runs, so no view, bridge or handler
        // is created for this instance.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onCreate intent=" + getIntent().toUri(Intent.URI_INTENT_SCHEME));
        }
        // Transition animations are registered before the base onCreate: slide in from the right
        // on entry and out to the right on exit.
        setPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);

        // 初始化一些参数
        mHandler = new Handler(Looper.getMainLooper());
        handleIntent();
        setContentView(R.layout.light_browser_activity);
        initialize();
        initMsgState();
        // The plugin check prefers an app id embedded in the URL. When there is none it uses
        // mLightAppId, which by now may hold the digits-only wallet id picked up by addJsAbility.
        String appId = getAppIdFromUrl(mInitialUrl);
        if (TextUtils.isEmpty(appId)) {
            appId = mLightAppId;
        }
        // Uses FINISH, so a successful plugin launch closes this activity after MAX_POST_DELAY.
        // mNeedLogin stops a cached config from short-circuiting while a login is in progress.
        loadZhidaPluginIfNeed(appId, mInitialUrl, System.currentTimeMillis(), mNeedLogin, ZhidaFinishType.FINISH);
        // The bridge gets onCreate last, after the page, JavaScript interfaces and plugin check
        // are all in place.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onCreate(savedInstanceState);
        }
    }

    /**
     * Cancels any push notification named by the intent, then records a click statistic and starts
     * a background task that depends on the message kind. Type 5 carries a subscription id and
     * category; any other intent with msg_id is treated as a plain push message.
     */
    private void initMsgState(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26161, this, intent) != null) {
            return;
        }

        if (intent != null) {
            int type = intent.getIntExtra("type", -1);
            // cancel push notification
            cancelNotification(intent);
            // For type 5 the event list is [cate_id, msg_id or "-1"]. For example, cate_id 3 with
            // no msg_id reports ["3","-1"].
            if (type == 5) {
                String msgId = intent.getStringExtra("msg_id");
                long appID = intent.getLongExtra("paId", 0);
                int msgTypeCode = intent.getIntExtra("cate_id", -1);
                TaskExecutor.execute(new PaSubscribeRunnable(this, appID, msgId), "IM_MSG_PUSH_CLICK");
                List<String> ext = new ArrayList<>();
                ext.add(String.valueOf(msgTypeCode));
                if (TextUtils.isEmpty(msgId)) {
                    ext.add("-1");
                } else {
                    ext.add(msgId);
                }
                StatisticsHelper.onEvent(LightBrowserBottomNavigatorActivity.this,
                        "017602", ext);
            } else if (intent.hasExtra("msg_id")) {
                // For other pushes the event list is [type, sub_type, msg_id or "-1"]. For
                // example, type 2, sub_type absent and msg_id "m1" reports ["2","-1","m1"].
                int msgSubType = intent.getIntExtra("sub_type", -1);
                String msgId = intent.getStringExtra("msg_id");
                List<String> ext = new ArrayList<>();
                ext.add(String.valueOf(type));
                ext.add(String.valueOf(msgSubType));
                if (TextUtils.isEmpty(msgId)) {
                    ext.add("-1");
                } else {
                    ext.add(msgId);
                }
                StatisticsHelper.onEvent(LightBrowserBottomNavigatorActivity.this,
                        "012302", ext);
                List<String> msgIds = new ArrayList<>(1);
                msgIds.add(msgId);
                TaskExecutor.execute(new PushMessageRunnable(this, msgIds, intent, msgId), "baidu_msg_db_mark_read_display");
                // msg_id is removed once handled, so calling this again with the same intent
                // neither reports nor marks the message again; the type 5 branch keeps its extra.
                intent.removeExtra("msg_id");
            }
        }
    }

    /**
     * Reads the current activity intent, which onCreate has not replaced.
     */
    private void initMsgState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26160, this) != null) {
            return;
        }

        Intent intent = getIntent();
        initMsgState(intent);
    }

    private void cancelNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26125, this) != null) {
            return;
        }

        cancelNotification(getIntent());
    }

    /**
     * Only a non-negative notification_id is cancelled, under the "push" tag; the default -1
     * leaves notifications untouched.
     */
    private void cancelNotification(Intent intent) {
        if (intent != null) {
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            int notificationId = -1;
            try {
                notificationId = intent.getIntExtra("notification_id", -1);
                if (DEBUG) {
                    Log.d(TAG, "notificationId=" + notificationId);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (notificationId >= 0) {
                notificationManager.cancel("push", notificationId);
            }
        }
    }

    /**
     * Runs before setContentView and fills the fields that view setup reads. getWebUrl also sets
     * mNeedAppendPublicParam and mLightAppId as side effects.
     */
    private void handleIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26150, this) != null) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_CREATE_MENU_KEY)) {
                boolean createMenu = intent.getBooleanExtra(EXTRA_CREATE_MENU_KEY, false);
                mCreateMenu = createMenu;
            }
            if (intent.hasExtra(EXTRA_SYNC_HIS_KEY)) {
                // Passes the history-sync string straight to SearchManager whenever the extra is
                // present, even if its value is null.
                SearchManager.setHistorySync(intent.getStringExtra(EXTRA_SYNC_HIS_KEY));
            }
            mInitialUrl = getWebUrl();
            if (DEBUG) {
                Log.i(TAG, "mInitialUrl = " + mInitialUrl);
            }
            // Starting a login here does not block the page; the returned flag only changes how
            // the plugin check treats a cached config.
            mNeedLogin = handleLoginParam(intent);
            initExtraFlow();
        }
    }

    /**
     * Returns true only when the launch-login extra is true and no account is logged in, in which
     * case a native login is started with BottomLoginResultListener handling the result. Otherwise
     * it returns false.
     */
    private boolean handleLoginParam(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26152, this, intent);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }

        boolean launchLogin = false;
        BoxAccountManager acc = BoxAccountManagerFactory.getBoxAccountManager(this);
        if (intent.hasExtra(EXTRA_LAUNCH_LOGIN) && intent.getBooleanExtra(EXTRA_LAUNCH_LOGIN, false)) {
            if (!acc.isLogin()) {
                LoginParams params = new LoginParams.Builder().setLoginSrc(
                        new UserxHelper.UserAccountActionItem(
                                UserxHelper.UserAccountAction.LOGIN, "native", "light_browser")).build();
                acc.login(this, params, new BottomLoginResultListener(this));
                launchLogin = true;
            }
        }
        return launchLogin;
    }

    /**
     * Fixed order: the browser kernel is initialised first; the action bar comes before the
     * browser view because the view setup wires tool bar listeners; the bridge is created after
     * the view exists, since the factory needs it; bar visibility is applied after the bridge step
     * has read its flags.
     */
    private void initialize() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26162, this) != null) {
            return;
        }

        BrowserInitializer.getInstance(this).init();
        initActionBar();
        initBrowserView();
        handleLightBrowserBridge();
        handleShowActionBarAndToolBar();
        onInitLightBrowser();
        // The page type ("lba" here) is the value of the open statistic.
        StatisticsHelper.onEvent(getApplicationContext(), "015101", onPageType());
    }

    /**
     * The action bar starts hidden with an empty title. Its back zone steps back in the web view,
     * and the second left view closes the page when close views are enabled.
     */
    private void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26155, this) != null) {
            return;
        }

        showActionBar(false);
        setBackArrowIsWebViewGoBack();
        setActionBarTitle(null);
        if (mIsShowCloseView && getBdActionBar() != null) {
            getBdActionBar().setLeftTitleInvalidate(true);
            getBdActionBar().setLeftSecondViewClickListener(new BottomCloseClickListener(this));
        }
    }

    /**
     * Builds a vertical column under the layout's root view: the browser view with weight 1 takes
     * all remaining height, and the tool bar, when the base class has one, sits below at its
     * natural height. The URL is loaded at the end, once clients, listeners and JavaScript
     * abilities are attached.
     */
    private void initBrowserView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26156, this) != null) {
            return;
        }

        // Tool bar item and menu listeners are installed before the tool bar is placed in the
        // layout.
        initCommonToolItemClickListener();
        initCommonToolMenu();
        FrameLayout rootview = (FrameLayout) findViewById(R.id.rootview);
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The activity is passed both as context and as the load-state listener, so onLoadSuccess
        // and onLoadFailure come back here.
        mLightBrowserView = new LightBrowserView(this, this, 2);
        LinearLayout.LayoutParams baseViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        baseViewParams.weight = 1;
        contentLayout.addView(mLightBrowserView, baseViewParams);
        if (mToolBar != null) {
            LinearLayout.LayoutParams toolViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(mToolBar, toolViewParams);
        }
        mLightBrowserView.setExternalWebViewClient(new LightBrowserFrameWebViewClient());
        mLightBrowserView.setExternalWebChromeClient(new LightBrowserFrameWebChromeClient());
        mLightBrowserView.setWebpageStatesChangedListener(this);
        rootview.addView(contentLayout, params);
        // JavaScript abilities must be added before loadUrl so the first page already sees them.
        addJsAbility();
        mLightBrowserView.getLightBrowserWebView().setCloseWindowCallback(new BottomCloseWindowListener(this));
        mLightBrowserView.loadUrl(mInitialUrl);
    }

    private void initCommonToolItemClickListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26157, this) != null) {
            return;
        }

        setOnCommonToolItemClickListener(new LightBrowserToolItemClickListener(this));
    }

    /**
     * Gives the tool bar menu its star-item provider and item click listener; nothing happens when
     * the base class supplied no menu.
     */
    private void initCommonToolMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26158, this) != null) {
            return;
        }

        if (mToolBarMenu != null) {
            StarMenuProvider menuAppInfoProvider = new StarMenuProvider(this);
            mToolBarMenu.setStarMenuProvider(menuAppInfoProvider);
            mToolBarMenu.setMenuItemClickListener(new ToolBarMenuItemClickListener(this));
        }
    }

    @Override
    public void showMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26207, this) != null) {
            return;
        }

        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    @Override
    public void dismissMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26128, this) != null) {
            return;
        }

        if (mToolBarMenu != null) {
            mToolBarMenu.dismiss();
        }
    }

    /**
     * Reads three groups of optional extras. A URL-encoded JSON array of interface ids is turned
     * into JavaScript interfaces; a numeric business id creates mLightBrowserBridge; and the title
     * and tool bar visibility strings are stored.
     */
    private void handleLightBrowserBridge() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26151, this) != null) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY)) {
                String jsiIds = intent.getStringExtra(EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY);
                try {
                    if (!TextUtils.isEmpty(jsiIds)) {
                        // The id list arrives URL-encoded. For example, "%5B3%2C7%5D" decodes to
                        // [3,7] and yields two factory calls, with ids 3 and 7.
                        JSONArray jsiIdsArray = new JSONArray(URLDecoder.decode(jsiIds, "utf-8"));
                        if (jsiIdsArray != null && jsiIdsArray.length() > 0) {
                            for (int i = 0; i < jsiIdsArray.length(); i++) {
                                BaseJavaScriptInterface jsi = JsInterfaceFactory.createJsInterface(this, jsiIdsArray.getInt(i), mLightBrowserView.getLightBrowserWebView().getWebView());
                                if (jsi != null) {
                                    // The JavaScript name comes from a public
                                    // JAVASCRIPT_INTERFACE_NAME field read by reflection. getField
                                    // throws when that field is missing, and any throwable ends
                                    // the loop, so later ids in the array are not registered.
                                    Field field = jsi.getClass().getField("JAVASCRIPT_INTERFACE_NAME");
                                    if (field != null) {
                                        String jsName = (String) field.get(jsi);
                                        if (!TextUtils.isEmpty(jsName)) {
                                            // The interface is registered on the web view, and the
                                            // bridge, if one exists at this point, is told about
                                            // it.
                                            addJavascriptInterface(jsi, jsName);
                                            if (mLightBrowserBridge != null) {
                                                mLightBrowserBridge.addJavaScriptInterfaceCallback(jsi, jsName);
                                            }
                                        } else if (DEBUG) {
                                            Log.e(TAG, "handleLightBrowserBridge-->jsName Can Not be null");
                                        }
                                    } else {
                                        if (DEBUG) {
                                            Log.e(TAG, "handleLightBrowserBridge-->JAVASCRIPT_INTERFACE_NAME Filed Can Not be null");
                                        }
                                    }
                                } else if (DEBUG) {
                                    Log.e(TAG, "handleLightBrowserBridge-->JavaScriptInterface construct should have two params");
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (intent.hasExtra(EXTRA_BUSINESS_ID_KEY)) {
                String businessId = intent.getStringExtra(EXTRA_BUSINESS_ID_KEY);
                if (!TextUtils.isEmpty(businessId)) {
                    try {
                        // The business id must parse as a decimal int. A non-numeric value such as
                        // "abc" is caught and leaves mLightBrowserBridge null, so every bridge
                        // forward in this class is skipped.
                        mLightBrowserBridge = JsInterfaceFactory.createBridge(this, Integer.valueOf(businessId).intValue(), mLightBrowserView);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // getStringExtra can yield null here, which later counts as "not 1" and hides the bar.
            if (intent.hasExtra(EXTRA_SHOW_TITLE_BAR_KEY)) {
                showTitleBar = intent.getStringExtra(EXTRA_SHOW_TITLE_BAR_KEY);
            }
            if (intent.hasExtra(EXTRA_SHOW_TOOL_BAR_KEY)) {
                showToolBar = intent.getStringExtra(EXTRA_SHOW_TOOL_BAR_KEY);
            }
        }
    }

    /**
     * Only the exact string "1" shows a bar; any other value, including null, hides the action bar
     * or sets the tool bar to GONE.
     */
    private void handleShowActionBarAndToolBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26153, this) != null) {
            return;
        }

        if ("1".equals(showTitleBar)) {
            showActionBar(true);
        } else {
            showActionBar(false);
        }
        if ("1".equals(showToolBar)) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }

    public CommonToolBar getToolBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26142, this);
            if (invokeV != null) {
                return (CommonToolBar) invokeV.objValue;
            }
        }

        return mToolBar;
    }

    protected void onInitLightBrowser() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26176, this) != null) {
            return;
        }

        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onInitLightBrowser();
        }
    }

    /**
     * Value reported with the open statistic in initialize.
     */
    protected String onPageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26186, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        return "lba";
    }

    /**
     * Affects only menus built after the call, because onCreateOptionsMenuItems reads the flag at
     * build time.
     */
    protected void setCreateOptionsMenu(boolean isCreate) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(26199, this, isCreate) != null) {
            return;
        }

        mCreateMenu = isCreate;
    }

    /**
     * Accepts the wallet app id only when it is non-empty and digits only. For example, "10086"
     * replaces mLightAppId, while "10a" or "" keep the URL-derived id. The light-app interface and
     * the action client for plugin invocation are then attached.
     */
    private void addJsAbility() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26120, this) != null) {
            return;
        }

        Intent intent = getIntent();
        if (intent.hasExtra(START_WALLET_APPID)) {
            String appId = intent.getStringExtra(START_WALLET_APPID);
            if (!TextUtils.isEmpty(appId) && TextUtils.isDigitsOnly(appId)) {
                mLightAppId = appId;
            }
        }
        addLightAppJsInterface();
        mInvokeZhidaListener = new BottomZhidaSiteStatusListener(this, this, "web");
        mLightBrowserView.getLightBrowserWebView().getWebView().getWebViewExt().setLightappActionClientExt(new BdLightappExAppClient(mInvokeZhidaListener));
    }

    /**
     * Binds this page to a web-app ability container keyed by toFixString. Any previous container
     * is first detached from the view and close listener, and the kernel is then told to inject
     * its script and fire the light-app ready event. Nothing happens when mLightAppId is empty.
     */
    final void addLightAppJsInterface() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26121, this) != null) {
            return;
        }

        if (!TextUtils.isEmpty(mLightAppId)) {
            if (mWebappAblityContainer != null) {
                mWebappAblityContainer.setCurrentLayoutview(null);
                mWebappAblityContainer.setCloseWindowListener(null);
            }
            // The same key is used by onResume to focus the container and by onDestroy to remove
            // it, so it has to stay stable for the lifetime of this instance.
            mWebappAblityContainer = WebappContainerManager.getInstance().getOrCreateContainer(toFixString(), this);
            mWebappAblityContainer.setCurrentLayoutview(mLightBrowserView);
            mWebappAblityContainer.setAppId(mLightAppId);
            mWebappAblityContainer.setCloseWindowListener(this);
            mWebappAblityContainer.setBrowserType(BrowserType.LIGHT);
            if (mLightBrowserView != null) {
                BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
                if (webView != null) {
                    webView.getWebViewExt().setNeedImpactScriptExt(true);
                    webView.getWebViewExt().setLightappKernalClientExt(mWebappAblityContainer);
                    webView.getWebViewExt().invokeLightappJsReadyEventExt();
                }
            }
        }
    }

    /**
     * A new intent first gets a chance to launch the plugin. The page is updated only when that
     * returns something other than SUCCESS and the new intent has a URL; otherwise the current
     * page stays as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26184, this, intent) != null) {
            return;
        }

        super.onNewIntent(intent);
        // is_reload defaults to true. When it is false, the existing view just loads the new URL,
        // and the plugin path uses FINISH_IF_NET_SUCCESS instead of FINISH.
        boolean isReload = intent.getBooleanExtra(EXTRA_IS_RELOAD, true);
        initMsgState(intent);
        if (loadZhidaPluginIfNeed(intent, System.currentTimeMillis(), false, isReload ? ZhidaFinishType.FINISH : ZhidaFinishType.FINISH_IF_NET_SUCCESS) != LoadZhidaResult.SUCCESS) {
            // setIntent has to come before getWebUrl and initExtraFlow, because both read
            // getIntent().
            setIntent(intent);
            String url = getWebUrl();
            if (!TextUtils.isEmpty(url)) {
                initExtraFlow();
                mInitialUrl = url;
                boolean rebuilt = false;
                // A reload tears the old browser view and tool bar out of their parent, destroys
                // the view and rebuilds layout, action bar and browser view. initBrowserView loads
                // mInitialUrl itself, which is why rebuilt skips the second load.
                if (isReload) {
                    ViewParent parent = mLightBrowserView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(mLightBrowserView);
                        if (mToolBar != null) {
                            ((ViewGroup) parent).removeView(mToolBar);
                        }
                        // The bridge and JavaScript interface ids from the first launch are not
                        // read again here; only the view-level setup in initActionBar and
                        // initBrowserView is repeated.
                        mLightBrowserView.onDestroy();

                        setContentView(R.layout.light_browser_activity);
                        initActionBar();
                        initBrowserView();
                        rebuilt = true;
                    }
                }
                if (!rebuilt) {
                    mLightBrowserView.loadUrl(mInitialUrl);
                }
                if (mLightBrowserBridge != null) {
                    mLightBrowserBridge.onNewIntent(intent);
                }
                // Unlike the first open, this statistic is sent without a page type.
                StatisticsHelper.onEvent(getApplicationContext(), "015101");
            }
        }
    }

    /**
     * The bridge resumes before the browser view. The container keyed by toFixString is marked
     * focused, and an analytics flow begins if the launch intent carried a flow id.
     */
    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26188, this) != null) {
            return;
        }

        super.onResume();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onResume();
        }
        WebappContainerManager.getInstance().setFocusedContainer(toFixString(), true);
        mLightBrowserView.onResume();
        if (!TextUtils.isEmpty(mFlowId)) {
            mExtraFlow = UBC.beginFlow(mFlowId);
        }
    }

    /**
     * Pauses the bridge and browser view, forces the soft keyboard closed, and ends any running
     * flow with mFlowContent as its value, clearing mExtraFlow so that onResume starts a fresh
     * one.
     */
    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26187, this) != null) {
            return;
        }

        super.onPause();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onPause();
        }
        mLightBrowserView.onPause();
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());
        if (mExtraFlow != null) {
            mExtraFlow.setValueWithDuration(mFlowContent);
            mExtraFlow.end();
            mExtraFlow = null;
        }
    }

    @Override
    protected void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26189, this) != null) {
            return;
        }

        super.onStop();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onStop();
        }
    }

    /**
     * The container is removed and the view destroyed before the base onDestroy; the bridge is
     * told last, after the base class has finished.
     */
    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26174, this) != null) {
            return;
        }

        WebappContainerManager.getInstance().removeContainer(toFixString());
        doDestroy();
        SocialShare.clean();
        super.onDestroy();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onDestroy();
        }
    }

    /**
     * The bridge hears about finish only after the base finish has run.
     */
    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26134, this) != null) {
            return;
        }

        super.finish();
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.finish();
        }
    }

    /**
     * Detaches and destroys the browser view and drops the reference. Before KitKat the destroy is
     * deferred 1500 ms through a Handler on the calling thread; from KitKat on it is immediate and
     * exceptions are swallowed. Loading-view listeners are then notified once and cleared.
     */
    private void doDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26132, this) != null) {
            return;
        }

        if (mLightBrowserView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(mLightBrowserView);
            // Captured in a final local so the deferred runnable keeps the view after the field
            // has been set to null below.
            final LightBrowserView browserView = mLightBrowserView;
            // before KitKat the view is destroyed after a delay
            if (!APIUtils.hasKitKat()) {
                new Handler().postDelayed(new DestroyViewRunnable(this, browserView), 1500);
            } else {
                try {
                    browserView.onDestroy();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "onDestroy - exception");
                        e.printStackTrace();
                    }
                }
            }
            mLightBrowserView = null;
        }
        // Listeners still registered at destroy time get a final notifyFlagChanged so none are
        // left waiting.
        if (mLoadingViewHidedListeners != null) {
            notifyAllLoadingViewHidedListeners();
            mLoadingViewHidedListeners.clear();
        }
    }

    /**
     * Passes the low-memory signal to the browser view so it can release memory.
     */
    @Override
    public void onLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26183, this) != null) {
            return;
        }

        mLightBrowserView.freeMemory();
    }

    /**
     * Results go to the base class, then the browser view, then the BdSailor kernel, so file
     * choosers and similar requests started from the page get their data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = requestCode;
            args[1] = resultCode;
            args[2] = data;
            if (interceptable.invokeCommon(26169, this, args) != null) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        mLightBrowserView.onActivityResult(requestCode, resultCode, data);
        BdSailor.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * When menus are enabled this adds refresh, share and close items with ids 0, 1 and 2, and
     * enables share straight away.
     */
    @Override
    protected void onCreateOptionsMenuItems(BdActionBar bar) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26173, this, bar) != null) {
            return;
        }

        if (mCreateMenu) {
            bar.addMenuItem(REFRESH_MENU_ID, R.string.refresh, R.drawable.action_bar_menuitem_reflush)
                    .addMenuItem(SHARE_MENU_ID, R.string.browser_menu_share, R.drawable.action_bar_menuitem_share)
                    .addMenuItem(CLOSE_MENU_ID, R.string.close, R.drawable.action_bar_menuitem_finish);
            bar.findMenuItem(SHARE_MENU_ID).setEnabled(true);
        }
    }

    @Override
    protected void onOptionsMenuItemSelected(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26185, this, item) != null) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "onOptionsMenuItemSelected  id = " + item.getItemId() + ", title = " + item.getTitle());
        }
        // Refresh reloads and records a statistic; share runs page JavaScript; close, and any id
        // not listed, closes the page.
        switch (item.getItemId()) {
            case REFRESH_MENU_ID:
                if (mLightBrowserView != null) {
                    mLightBrowserView.refresh();
                }
                addOnlyKeyUEStatisticCache("015104");
                break;
            case SHARE_MENU_ID:
                // The injected script uses the page's window.BoxShareData when it has an options
                // object, filling in missing options, successcallback and errorcallback with
                // defaults, and calls callShare. Otherwise it calls callNativeShare. When
                // Bdbox_android_utils is not injected it falls back to window.prompt with a
                // BdboxApp: JSON message.
                mLightBrowserView.loadUrl("javascript:var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)} else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback]}))}}}}}();BoxApi.shareClick();");
                break;
            case CLOSE_MENU_ID:
                onClose();
                break;
            default:
                onClose();
                break;
        }
        // The bridge sees every selection after the built-in handling, including ones that already
        // closed the page.
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onOptionsMenuItemSelected(item);
        }
    }

    /**
     * The bridge is notified first but cannot consume the key. keyDown decides next, and only
     * unconsumed keys reach the base class, with a back-statistic report first for back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(26177, this, keyCode, event);
            if (invokeIL != null) {
                return invokeIL.booleanValue;
            }
        }

        boolean isKeyDown = false;
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onKeyDown(keyCode, event);
        }
        if (keyDown(keyCode, event)) {
            isKeyDown = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                doBackStatistic();
            }
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Checks consumers in priority order: a ready video player, then back closing an open tool bar
     * menu, then the browser view (for example stepping back in history), then back closing the
     * page. Returns false only when none of them applies.
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(26163, this, keyCode, event);
            if (invokeIL != null) {
                return invokeIL.booleanValue;
            }
        }

        boolean isKeyDown = false;
        if (VideoPlayUtil.isPlayerStateReady(keyCode)) {
            isKeyDown = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mToolBarMenu != null && mToolBarMenu.isShowing()) {
            mToolBarMenu.dismiss();
            isKeyDown = true;
        } else if (mLightBrowserView != null && mLightBrowserView.onKeyDown(keyCode, event)) {
            // After the web view consumes a back press, the close button is shown so the user can
            // leave without unwinding the whole history.
            if (mIsShowCloseView) {
                if (keyCode == KeyEvent.KEYCODE_BACK && getBdActionBar() != null) {
                    getBdActionBar().setLeftSecondViewVisibility(View.VISIBLE);
                }
            }
            isKeyDown = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with no web history left closes the page and reports the back event here,
            // returning true so onKeyDown does not report it a second time.
            onClose();
            doBackStatistic();
            isKeyDown = true;
        }
        return isKeyDown;
    }

    /**
     * Reports the back-key event with this page's menu statistic source, "light_h5".
     */
    private void doBackStatistic() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26130, this) != null) {
            return;
        }

        BrowserComponentHolder.sProvider.getSettingsHelper().reportEvent("206", getToolBarMenuStatisticSource(), "key", null);
    }

    /**
     * Called by the light-app container when the page asks to close its window; it simply
     * finishes.
     */
    @Override
    public void doCloseWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26131, this) != null) {
            return;
        }

        finish();
    }

    /**
     * Stores the given string as the subtitle and clears mSaveUrl.
     */
    public void onEvent(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26175, this, str) != null) {
            return;
        }

        mSubTitle = str;
        mSaveUrl = false;
    }

    /**
     * The share menu item is enabled whenever a page finishes loading.
     */
    @Override
    public void onLoadSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26181, this) != null) {
            return;
        }

        updataShareButtonState(true);
    }

    @Override
    public void onLoadFailure() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26180, this) != null) {
            return;
        }

        updataShareButtonState(false);
    }

    /**
     * Looks the share item up in the action bar and, when it exists, enables it and tells the bar
     * to redraw its menu.
     */
    public void updataShareButtonState(boolean state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(26217, this, state) != null) {
            return;
        }

        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null && actionBar.findMenuItem(SHARE_MENU_ID) != null) {
            actionBar.findMenuItem(SHARE_MENU_ID).setEnabled(true);
            actionBar.notifyMenuSetChanged();
        }
    }

    /**
     * Sets the refresh item's enabled state to the argument and redraws the menu; nothing happens
     * when the bar or item is absent.
     */
    public void updataRefreshButtonState(boolean state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(26216, this, state) != null) {
            return;
        }

        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null && actionBar.findMenuItem(REFRESH_MENU_ID) != null) {
            actionBar.findMenuItem(REFRESH_MENU_ID).setEnabled(state);
            actionBar.notifyMenuSetChanged();
        }
    }

    /**
     * Adds the "javascript:" scheme when it is missing, so "foo()" becomes "javascript:foo()", and
     * runs it through the web view's loadUrl.
     */
    public void loadJavaScript(String style) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26164, this, style) != null) {
            return;
        }

        if (mLightBrowserView.getLightBrowserWebView() != null) {
            if (!style.startsWith("javascript:")) {
                style = "javascript:" + style;
            }
            if (DEBUG) {
                Log.d(TAG, "webview load is :" + style);
            }
            mLightBrowserView.getLightBrowserWebView().loadUrl(style);
        }
    }

    /**
     * Installs the listener for the action bar back zone that steps back in the web view;
     * setBackArrowIsActivityFinish swaps in the close listener instead.
     */
    public void setBackArrowIsWebViewGoBack() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26197, this) != null) {
            return;
        }

        if (getBdActionBar() != null) {
            getBdActionBar().setLeftZoneOnClickListener(new BottomBackClickListener(this));
        }
    }

    public void setBackArrowIsActivityFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26196, this) != null) {
            return;
        }

        if (getBdActionBar() != null) {
            getBdActionBar().setLeftZoneOnClickListener(new BottomCloseClickListener(this));
        }
    }

    /**
     * Does nothing when the browser view is gone or its web view has been destroyed, so callers
     * may use it during teardown without a guard.
     */
    public void addJavascriptInterface(Object object, String interfaceName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26119, this, object, interfaceName) != null) {
            return;
        }

        if (mLightBrowserView == null) {
            return;
        }
        LightBrowserWebView webView = mLightBrowserView.getLightBrowserWebView();
        if (webView != null && !webView.getWebView().isDestroyed()) {
            webView.getWebView().addJavascriptInterface(object, interfaceName);
            if (DEBUG) {
                Log.d(TAG, "invoke addJavascriptInterface : " + interfaceName);
            }
        }
    }

    public String getAppId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26135, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        return mLightAppId;
    }

    /**
     * Returns the wallet app id only when it is non-empty and digits only, otherwise null. For
     * example, "42" gives "42", while "4x" and "" give null.
     */
    private String getAppIdFromParamInIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26136, this, intent);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        String appId = null;
        if (intent != null) {
            appId = intent.getStringExtra(START_WALLET_APPID);
            if (!TextUtils.isEmpty(appId) && TextUtils.isDigitsOnly(appId)) {
                return appId;
            } else {
                appId = null;
            }
        }
        return appId;
    }

    /**
     * Null intent gives null; otherwise the app id is taken from the start URL extra.
     */
    private String getAppIdFromUrlInIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26138, this, intent);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        return intent == null ? null : getAppIdFromUrl(intent.getStringExtra(START_BROWSER_URL_KEY));
    }

    private boolean checkNeedAppendPublicParamFromIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26126, this, intent);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }

        return intent != null && intent.getBooleanExtra(NEED_APPEND_PUBLIC_PARAM, false);
    }

    /**
     * Builds the URL from an arbitrary intent without touching mNeedAppendPublicParam or
     * mLightAppId.
     */
    protected String getWebUrlOnly(Intent intent, boolean needAppendParam, boolean needAppendVip) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = intent;
            args[1] = needAppendParam;
            args[2] = needAppendVip;
            InterceptResult invokeCommon = interceptable.invokeCommon(26147, this, args);
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }

        return getWebUrlOnlyFromIntent(intent, needAppendParam, needAppendVip);
    }

    /**
     * Pipeline: start URL extra, then public parameters when asked for, then location parameters
     * when the intent has append_loc_param true, then vip processing when asked for. A null intent
     * gives null.
     */
    private String getWebUrlOnlyFromIntent(Intent intent, boolean needAppendParam, boolean needAppendVip) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = intent;
            args[1] = needAppendParam;
            args[2] = needAppendVip;
            InterceptResult invokeCommon = interceptable.invokeCommon(26148, this, args);
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }

        String start_url = null;
        if (intent == null) {
            return start_url;
        }
        start_url = processUrl(intent.getStringExtra(START_BROWSER_URL_KEY), needAppendParam);
        boolean append_loc_param = intent.getBooleanExtra("append_loc_param", false);
        if (append_loc_param) {
            start_url = UrlProcessor.getInstance(getApplicationContext()).appendLocationParam(start_url);
        }
        if (needAppendVip) {
            start_url = processUrlWithVip(start_url);
        }
        return start_url;
    }

    /**
     * Reads the activity's own intent and, as side effects, refreshes mNeedAppendPublicParam and
     * resets mLightAppId from the URL. A URL without an app id clears mLightAppId to "" and skips
     * vip processing.
     */
    protected String getWebUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26146, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        String start_url = null;
        Intent intent = getIntent();
        if (intent == null) {
            return start_url;
        }
        mNeedAppendPublicParam = checkNeedAppendPublicParamFromIntent(intent);
        String appId = getAppIdFromUrlInIntent(intent);
        if (TextUtils.isEmpty(appId)) {
            mLightAppId = "";
        } else {
            mLightAppId = appId;
        }
        // Vip processing is tied to the presence of an app id. For example, a URL carrying an app
        // id gets both the XSearch processing and the vip parameter, while a plain URL gets
        // neither.
        start_url = getWebUrlOnlyFromIntent(intent, mNeedAppendPublicParam, !TextUtils.isEmpty(mLightAppId));
        return start_url;
    }

    final String getAppIdFromUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26137, this, url);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        return XSearchUtils.getAppIdFromUrl(url);
    }

    /**
     * Uses the append flag from the last getWebUrl call.
     */
    protected String processUrl(String start_url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26190, this, start_url);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        return processUrl(start_url, mNeedAppendPublicParam);
    }

    /**
     * Leaves the URL unchanged unless public parameters are requested, in which case UrlProcessor
     * rewrites it.
     */
    protected String processUrl(String start_url, boolean needAppendParam) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(26191, this, start_url, needAppendParam);
            if (invokeLZ != null) {
                return (String) invokeLZ.objValue;
            }
        }

        if (needAppendParam) {
            return UrlProcessor.getInstance(this).processUrl(start_url);
        } else {
            return start_url;
        }
    }

    /**
     * Empty or null URLs are returned unchanged. Others pass through XSearch processing and then
     * get the vip parameter appended.
     */
    final String processUrlWithVip(String start_url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26192, this, start_url);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        if (!TextUtils.isEmpty(start_url)) {
            start_url = XSearchUtils.processUrl(getApplicationContext(), start_url, "");
            start_url = UrlProcessor.getInstance(getApplicationContext()).appendVipParam(start_url);
        }
        return start_url;
    }

    /**
     * After a successful login the original launch intent is started again, so the page is
     * requested anew with the user logged in.
     */
    final void onLoginSucceed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26182, this) != null) {
            return;
        }

        Intent returnIntent = getIntent();
        if (returnIntent != null) {
            startActivity(returnIntent);
        }
    }

    /**
     * Per-instance key for the web-app container manager: the class name, "@", then the hex hash
     * code. For example, hash code 1715004 gives "...LightBrowserBottomNavigatorActivity@1a2b3c".
     */
    private String toFixString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26215, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        return this.getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Read by initActionBar and keyDown, so it has to be set before onCreate's initialisation to
     * change the first action bar setup.
     */
    protected void setIsShowCloseView(boolean show) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(26201, this, show) != null) {
            return;
        }

        mIsShowCloseView = show;
    }

    /**
     * Posts the share work to the browser view so it runs later on the UI thread; nothing happens
     * once the view has been released.
     */
    protected void showShareDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26208, this) != null) {
            return;
        }

        if (mLightBrowserView != null) {
            mLightBrowserView.post(new BottomShareRunnable(this));
        }
    }

    /**
     * The share link is created with this page's light app id and the LIGHT browser type; the
     * listener receives the result.
     */
    protected void createShareUrl(String url, ShareUtils.CreateShareCloseLoopUrlListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26127, this, url, listener) != null) {
            return;
        }

        ShareUtils.createShareCloseLoopUrl(url, this.mLightAppId, false, BrowserType.LIGHT, listener);
    }

    /**
     * Lazily created list of callbacks that doDestroy notifies and then clears.
     */
    public ArrayList<FlagCallback> mLoadingViewHidedListeners;

    /**
     * Creates the list on first use and ignores a listener that is already registered, so each
     * listener is notified at most once per notification pass.
     */
    public void addLoadingViewHidedListener(FlagCallback l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26122, this, l) != null) {
            return;
        }

        if (mLoadingViewHidedListeners == null) {
            mLoadingViewHidedListeners = new ArrayList<FlagCallback>();
        }
        if (!mLoadingViewHidedListeners.contains(l)) {
            mLoadingViewHidedListeners.add(l);
        }
    }

    public void removeLoadingViewHidedListener(FlagCallback l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26193, this, l) != null) {
            return;
        }

        if (mLoadingViewHidedListeners != null) {
            mLoadingViewHidedListeners.remove(l);
        }
    }

    public void showLoadingView(int viewPadding) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(26206, this, viewPadding) != null) {
            return;
        }
    }

    public void hideLoadingView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26154, this) != null) {
            return;
        }
    }

    /**
     * Iterates over an array copy, so a listener that removes itself during notifyFlagChanged does
     * not disturb the loop.
     */
    private void notifyAllLoadingViewHidedListeners() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26168, this) != null) {
            return;
        }

        if (mLoadingViewHidedListeners != null) {
            FlagCallback[] orders = mLoadingViewHidedListeners.toArray(new FlagCallback[mLoadingViewHidedListeners.size()]);
            for (FlagCallback l : orders) {
                l.notifyFlagChanged();
            }
        }
    }

    /**
     * Shared close path for the close button, menu and back key: hide the soft keyboard, record
     * the close statistic and the history depth, then finish.
     */
    final void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26170, this) != null) {
            return;
        }

        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());
        addOnlyKeyUEStatisticCache("015102");
        statisticWhenFinish();
        finish();
    }

    /**
     * Reports how many entries the web view's back-forward list holds when the page closes, or 0
     * when the browser view is gone or no list is returned.
     */
    private void statisticWhenFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26214, this) != null) {
            return;
        }

        int historyCount = 0;
        if (mLightBrowserView != null) {
            BdSailorWebBackForwardList list = mLightBrowserView.getLightBrowserWebView().getWebView().copyBackForwardList();
            if (list != null) {
                historyCount = list.getSize();
            }
        }
        addOnlyValueUEStatisticCache("015103", String.valueOf(historyCount));

    }

    /**
     * Records an event that has only an id; the DEBUG log shows the id.
     */
    public void addOnlyKeyUEStatisticCache(final String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26123, this, id) != null) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "statistic id = " + id);
        }
        StatisticsHelper.onEvent(getApplicationContext(), id);
    }

    /**
     * Records an event with an id and a single string value.
     */
    public void addOnlyValueUEStatisticCache(final String id, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26124, this, id, value) != null) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "statistic id = " + id + ", value = " + value);
        }
        StatisticsHelper.onEvent(getApplicationContext(), id, value);
    }


    /**
     * Web pages drive the action bar title through this helper, from both the received title and
     * the finished page.
     */
    private void updateTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26218, this, title) != null) {
            return;
        }
        setActionBarTitle(title);
    }

    /**
     * Invoked from the page's JavaScript share request; it shows the share dialog when the view
     * exists and always records the share statistic.
     */
    @Override
    public void urlShare() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26219, this) != null) {
            return;
        }

        if (mLightBrowserView != null) {
            showShareDialog();
        }
        addOnlyKeyUEStatisticCache("015107");
    }

    /**
     * Web view client that forwards page start and finish to the bridge hooks and keeps the title
     * in step.
     */
    class LightBrowserFrameWebViewClient extends BdSailorWebViewClient {
        public static Interceptable $ic;

        public LightBrowserFrameWebViewClient() {
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLLL(26095, this, view, url, favicon) != null) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "onPageStarted url: " + url);
            }
            super.onPageStarted(view, url, favicon);
            onLightBrowserPageStarted(view, url);
            // hideLoadingView has an empty body here, so this call has no effect unless $ic
            // handles it.
            hideLoadingView();
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(26094, this, view, url) != null) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "onPageFinished url: " + url);
            }
            super.onPageFinished(view, url);
            onLightBrowserPageFinished(view, url);
            // The title is read back from the view after the page finishes, covering pages whose
            // title event did not arrive.
            if (mLightBrowserView != null) {
                updateTitle(mLightBrowserView.getTitle());
            }
        }
    }

    /**
     * Chrome client that logs progress in DEBUG builds and copies each received title to the
     * action bar.
     */
    class LightBrowserFrameWebChromeClient extends BdSailorWebChromeClient {
        public static Interceptable $ic;

        public LightBrowserFrameWebChromeClient() {
        }

        @Override
        public void onProgressChanged(BdSailorWebView view, int newProgress) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLI(26091, this, view, newProgress) != null) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "onProgressChanged newProgress: " + newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(BdSailorWebView view, String title) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(26092, this, view, title) != null) {
                return;
            }

            if (DEBUG) {
                Log.d(TAG, "onReceivedTitle title: " + title);
            }
            super.onReceivedTitle(view, title);
            updateTitle(title);
        }
    }

    /**
     * Outcome of a plugin attempt: FAILED when there is no usable id, URL or plugin; NEED_WAIT
     * when the config is not yet available; SUCCESS when the plugin has been invoked.
     */
    enum LoadZhidaResult {
        FAILED,
        NEED_WAIT,
        SUCCESS;

        public static Interceptable $ic;
    }

    /**
     * How the activity should end after a plugin launch. Both FINISH and FINISH_IF_NET_SUCCESS
     * schedule the delayed finish in loadZhidaPluginIfNeed, and the value is also passed to
     * BottomZhidaPluginRunnable.
     */
    enum ZhidaFinishType {
        NO_FINISH,
        FINISH_IF_NET_SUCCESS,
        FINISH;

        public static Interceptable $ic;
    }

    /**
     * Mutable holder handed to ZhidaPluginCallback so the waiting thread can read loadSucceeded
     * after the latch wait.
     */
    static class PluginLoadFlag {
        public static Interceptable $ic;
        public boolean loadSucceeded = false;

        public PluginLoadFlag() {
        }
    }

    /**
     * Checks only the in-memory config cache. Empty input gives FAILED; an uncached app gives
     * NEED_WAIT; a cached app gives FAILED during a login launch or when its plugin is not ready,
     * and otherwise posts BottomZhidaPluginRunnable to the UI thread and returns SUCCESS.
     */
    final LoadZhidaResult loadZhidaPluginWithMemoryConfig(String appid, String value, boolean removeCallbackWhenLoadSuccess, final ZhidaFinishType finishType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = appid;
            args[1] = value;
            args[2] = removeCallbackWhenLoadSuccess;
            args[3] = finishType;
            InterceptResult invokeCommon = interceptable.invokeCommon(26167, this, args);
            if (invokeCommon != null) {
                return (LoadZhidaResult) invokeCommon.objValue;
            }
        }

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(value)) {
            return LoadZhidaResult.FAILED;
        } else if (LightAppInfo.isCached(appid)) {
            if (removeCallbackWhenLoadSuccess) {
                return LoadZhidaResult.FAILED;
            } else {
                final LightAppInfo info = LightAppInfo.getCached(appid);
                if (info.isPluginReady()) {
                    Utility.runOnUiThread(new BottomZhidaPluginRunnable(this, value, finishType));
                    return LoadZhidaResult.SUCCESS;
                } else {
                    return LoadZhidaResult.FAILED;
                }
            }
        } else {
            return LoadZhidaResult.NEED_WAIT;
        }
    }

    /**
     * Finds the app id in the URL first and then in the wallet extra, and always builds the target
     * with vip processing. A missing id or URL gives FAILED before any plugin lookup.
     */
    private LoadZhidaResult loadZhidaPluginIfNeed(Intent intent, long aliveTimeMillis, boolean fromLogin, ZhidaFinishType finishType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = intent;
            args[1] = aliveTimeMillis;
            args[2] = fromLogin;
            args[3] = finishType;
            InterceptResult invokeCommon = interceptable.invokeCommon(26165, this, args);
            if (invokeCommon != null) {
                return (LoadZhidaResult) invokeCommon.objValue;
            }
        }

        String appId = getAppIdFromUrlInIntent(intent);
        if (TextUtils.isEmpty(appId)) {
            appId = getAppIdFromParamInIntent(intent);
        }

        String value = getWebUrlOnlyFromIntent(intent, checkNeedAppendPublicParamFromIntent(intent), true);
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(appId)) {
            return LoadZhidaResult.FAILED;
        }
        return loadZhidaPluginIfNeed(appId, value, aliveTimeMillis, fromLogin, finishType);
    }

    /**
     * Fails fast when input is missing or the plugin is not installed, then tries the memory
     * cache. On NEED_WAIT it requests the config and waits at most MAX_CONFIG_DELAY. If the
     * callback reported success and the plugin is ready in time, it invokes the plugin and may
     * finish this activity; otherwise it returns NEED_WAIT and the caller shows the page.
     */
    final LoadZhidaResult loadZhidaPluginIfNeed(String appId, String value, long aliveTimeMillis, boolean removeCallbackWhenLoadSuccess, final ZhidaFinishType finishType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = appId;
            args[1] = value;
            args[2] = aliveTimeMillis;
            args[3] = removeCallbackWhenLoadSuccess;
            args[4] = finishType;
            InterceptResult invokeCommon = interceptable.invokeCommon(26166, this, args);
            if (invokeCommon != null) {
                return (LoadZhidaResult) invokeCommon.objValue;
            }
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(value) || !ZhidaPluginHelper.isZhidaPluginInstalled()) {
            return LoadZhidaResult.FAILED;
        }

        final LoadZhidaResult result = loadZhidaPluginWithMemoryConfig(appId, value, removeCallbackWhenLoadSuccess, finishType);
        if (result == LoadZhidaResult.NEED_WAIT) {
            // One-count latch handed to the config callback; the wait below returns early once it
            // reaches zero, or after 300 ms.
            CountDownLatch latch = new CountDownLatch(1);
            final PluginLoadFlag loadSucceeded = new PluginLoadFlag();
            // The request object is built from a minimal JSON config that holds only the app id.
            final LightAppInfo lightAppInfo = new LightAppInfo("{\"appid\":\"" + appId + "\"}");
            lightAppInfo.requestConfig(new ZhidaPluginCallback(this, aliveTimeMillis, removeCallbackWhenLoadSuccess, latch, loadSucceeded));
            try {
                // wait a short time for the config to arrive
                latch.await(MAX_CONFIG_DELAY, TimeUnit.MILLISECONDS);
                if (DEBUG) {
                    Log.d(TAG, "loadZhidaPluginIfNeed: latch after");
                }
            } catch (InterruptedException e) {
                if (DEBUG) e.printStackTrace();
            }

            // Both conditions are needed: the callback flag reporting success and the freshly
            // requested info reporting a ready plugin. A late config, including one that arrives
            // after the 300 ms timeout, leaves the result at NEED_WAIT.
            if (loadSucceeded.loadSucceeded && lightAppInfo.isPluginReady()) {
                if (DEBUG) {
                    Log.d(TAG, "loadZhidaPluginIfNeed: use plugin");
                }

                ZhidaPluginHelper.invokeLightApp(value);
                // The finish is posted with a 500 ms delay on the main-looper handler rather than
                // run immediately.
                if ((finishType == ZhidaFinishType.FINISH || finishType == ZhidaFinishType.FINISH_IF_NET_SUCCESS) && shouldFinishAfterGoPlugin()) {
                    mHandler.postDelayed(new FinishActivityRunnable(this), MAX_POST_DELAY);
                }
                return LoadZhidaResult.SUCCESS;
            } else {
                return LoadZhidaResult.NEED_WAIT;
            }
        } else {
            return result;
        }
    }

    /**
     * Returns true, so whether the activity finishes after a plugin launch depends only on the
     * finish type.
     */
    protected boolean shouldFinishAfterGoPlugin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(26204, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }

        return true;
    }

    protected void onLightBrowserPageStarted(BdSailorWebView view, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26179, this, view, url) != null) {
            return;
        }

        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onLightBrowserPageStarted(view, url);
        }
    }

    protected void onLightBrowserPageFinished(BdSailorWebView view, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(26178, this, view, url) != null) {
            return;
        }

        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onLightBrowserPageFinished(view, url);
        }
    }

    /**
     * Parses the analytics flow extra. For example, {"flowid":"F1","data":{"k":1}} sets mFlowId to
     * "F1" and mFlowContent to {"k":1}. A missing extra, or JSON without flowid, clears mFlowId
     * and mExtraFlow; mFlowContent is only assigned when a data object is present.
     */
    private void initExtraFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26159, this) != null) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            String ubcFlow = intent.getStringExtra(EXTRA_UBC_FLOW_KEY);
            if (!TextUtils.isEmpty(ubcFlow)) {
                try {
                    JSONObject jsonObject = new JSONObject(ubcFlow);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        mFlowContent = data.toString();
                    }
                    mFlowId = jsonObject.getString("flowid");
                } catch (JSONException e) {
                    mFlowId = null;
                    mExtraFlow = null;
                    if (DEBUG) Log.e(TAG, "initExtraFlow exception:" + e);
                }
            } else {
                mFlowId = null;
                mExtraFlow = null;
            }
        }
    }

    /**
     * The bridge observes every touch before normal dispatch but cannot consume it; the return
     * value always comes from the base class.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(26129, this, ev);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }

        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Configuration changes are handled in place: the base class runs first, then the bridge is
     * notified.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26171, this, newConfig) != null) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        if (mLightBrowserBridge != null) {
            mLightBrowserBridge.onConfigurationChanged(newConfig);
        }
    }
}
