/*
 * Builds a scrollable developer panel: a ScrollView holding one vertical LinearLayout that
 * initData fills top to bottom with colored section headers, buttons, check boxes and text fields,
 * each wired to a listener field built with this panel. Those fields are set by Java field
 * initializers, which run after super(context) and before the constructor body, so they exist
 * before init and then initData run. Check box states come from SharedPreferences flags read
 * through static getters with fixed defaults. The class also holds standalone helpers: a JSON
 * loader, a kernel installer, tensor and inference checks, and a sync start/cancel toggle.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ai.AlgorithmType;
import com.baidu.searchbox.ai.Inference;
import com.baidu.searchbox.ai.InferenceException;
import com.baidu.searchbox.ai.Tensor;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.searchbox.net.stats.HttpDnsNetStat;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.kernels.webview.ZeusInstallHelper;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.reactnative.RNDebugConfig;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.core.SyncTask;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.util.PreferenceUtils;
import com.facebook.react.RNConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FrameLayout, so the bare OnClickListener type used throughout resolves to
 * View.OnClickListener, which every View subclass inherits as a nested interface; the panel's only
 * direct child is the ScrollView added in init.
 */
public class DebugPanelView extends FrameLayout{

    /**
     * Read once when the class loads; it gates the stack traces in loadPluginInfoJson and the
     * toast in installZeusKernel, while the catch blocks elsewhere print their traces
     * unconditionally.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Assigned in the constructor only after all field initializers have run, so it is still null
     * while the listener fields further down are being initialized.
     */
    public Context mContext;

    /**
     * Target of every add helper; it is created in init, which is why init must run before
     * initData and why initData returns early when it is null.
     */
    public LinearLayout mRoot;

    /**
     * Parsed once and used as the background of every section header row.
     */
    public static final int SECTION_BG_COLOR = Color.parseColor("#1bdbb8");

    /**
     * Relative path under the external storage root; loadPluginInfoJson prefixes the absolute
     * storage directory and a separator, so the file is looked up in the debug_megapp folder under
     * that root.
     */
    public static final String PLUGIN_INFO_PATH = "baidu/searchbox/"
            + "debug_megapp" + File.separator + "plugin_infor.json";

    public static int pos = 0;

    /**
     * Held as public fields so the values typed into the cloud hybrid rows can be read after
     * building; they are assigned in initData and stay null until that section has been added.
     */
    public EditText cloudHybridHostEdit;
    public EditText cloudHybridNidEdit;
    public EditText cloudHybridImgEdit;
    public EditText videoIframeUrlEdit;

    /**
     * Order matters: super(context) runs first, then every listener field initializer with this as
     * argument, then mContext is stored, then init creates the containers and initData fills them;
     * running initData before init would hit its null check and leave the panel empty.
     */
    public DebugPanelView(Context context) {
        super(context);
        mContext = context;
        init();
        initData();
    }

    /**
     * Creates the container pair only; no rows are added here.
     */
    private void init() {
        ScrollView scrollView = new ScrollView(mContext);

        mRoot = new LinearLayout(mContext);
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mRoot.setOrientation(LinearLayout.VERTICAL);

        // A ScrollView accepts only one direct child, so every row goes into mRoot rather than
        // into the ScrollView itself.
        scrollView.addView(mRoot);
        this.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The order of the add calls is the on-screen order from top to bottom. Check boxes take their
     * initial state from values read at this moment, and header texts that embed a preference
     * value are built once, so later changes show only when a new panel is built.
     */
    private void initData() {
        if (mRoot == null) {
            return;
        }
        addSectionHeader("度秘SDK");
        addButton("debug参数", debugParamsListener, true);

        addSectionHeader("小视频");
        addCheckBox("切换为小视频Tab", miniVideoTabListener, getMiniVideoTabSwitch());
        addButton("评论popup", commentPopupListener, true);

        addSectionHeader("数据通道");
        addButton("测试页面", testPageListener, true);

        addSectionHeader("动漫");
        addButton("动漫首页", comicHomeListener, true);

        addSectionHeader("Command");
        addButton("Command组合页面", commandPageListener, true);

        addSectionHeader("React-Native");
        addButton("React-Native-Debug", reactNativeDebugListener, true);
        // These two boxes take their state from RNConfig and RNDebugConfig rather than from a
        // preference read in this class.
        addCheckBox("掣电线上环境", rnOnlineEnvListener, RNConfig.isOnLineUrl());
        addCheckBox("检查未注册CompName", rnCompNameCheckListener,RNDebugConfig.getInstance().isCheckCompName());
        addButton("糯米", nuomiListener, true);

        // 网络框架开关
        addSectionHeader("网络框架");
        // 是否切换到okhttp配置
        addCheckBox("切换为OKHTTP网络框架", okHttpSwitchListener, isHttpClientSwitchOn());

        // 是否开启网络数据统计开关
        addCheckBox("开启网络框架切换数据统计", networkStatSwitchListener, isHttpStatisticOn());

        addSectionHeader("HTTP DNS");
        addCheckBox("切换为HTTP DNS", httpDnsSwitchListener, isHttpDnsOn());

        // Pushes the stored HTTP DNS flag into the shared HttpManager every time the panel is
        // built, so merely opening the panel reapplies the saved setting without the box being
        // touched.
        HttpManager.getDefault(mContext).setHttpDnsEnable(isHttpDnsOn());
        addCheckBox("开启HTTP DNS统计", httpDnsStatSwitchListener, isHttpDnsStatOn());
        // When the statistics switch is on, a fresh HttpDnsNetStat is installed; when it is
        // off, null is passed. This also runs on every build.
        if(isHttpDnsStatOn()){
            HttpManager.getDefault(mContext).setNetworkInfoRecord(new HttpDnsNetStat());
        }else{
            HttpManager.getDefault(mContext).setNetworkInfoRecord(null);
        }
        addButton("进行域名预取，只有当HTTP DNS开启有效", domainPrefetchListener, true);

        addSectionHeader("8.2广告无损");
        // State comes from ADRequester itself, so the box shows whatever environment that class
        // currently reports.
        addCheckBox("线上环境", onlineEnvCheckListener,
                ADRequester.isOnLineUrl());

        // The IM, bug report and comment sections read from this handle, taken from the
        // application context of mContext.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

        // Falls back to -1 when the key has never been written, so the header shows IM=-1 until
        // one of the three buttons below stores a value and the panel is rebuilt.
        final int defaultVal = sp.getInt("KEY_IMSDK_ENV_SWITCH", -1);
        addSectionHeader("IM=" + defaultVal + "(OL=0,RD =1,BOX =3 )");
        addButton("切换为RD环境", switchToRdListener, true);
        addButton("切换为线上环境", switchToOnlineListener, true);
        addButton("切换为线上测试环境(直播用)", switchToOnlineTestListener, true);

        boolean isOpenBugReport = sp.getBoolean("KEY_ICAFE_BUG_REPORT", false);
        addSectionHeader("截图报bug");
        addCheckBox("icafe一键提bug", icafeBugReportListener, isOpenBugReport);

        boolean commentNaEnv = sp.getBoolean("KEY_FEED_COMMENT_NA_ENV_SWITCH", false);
        // The header text reflects the flag only as read here; pressing the two buttons below does
        // not relabel it.
        addSectionHeader("Feed评论NA=" + (commentNaEnv ? "开" : "关"));
        addButton("切换为NA", switchToNaListener, true);
        addButton("关闭评论NA", closeCommentNaListener, true);

        addSectionHeader("AbTest");
        addButton("Abtest配置详情", abTestDetailListener, true);

        //homefragment
        addSectionHeader("首页");
        // Both flags come from static getters further down, so code without a panel instance can
        // read the same values.
        addCheckBox("首页Fragment转场", homeFragmentListener, isHomeFragmentEnabled());
        addButton("首页换肤", homeSkinListener, true);
        addCheckBox("首页Feed顶部高度反转实验", feedTopReverseListener, isFeedMoveDebug());

        // Second handle on the default preferences, obtained through the global app context; the
        // search and cloud hybrid values below and the account label further down all read from
        // it.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext());

        addSectionHeader("搜索框架");

        boolean useLightSearchBrowser = preferences.getBoolean("OPEN_URL_WITH_LIGHT_SEARCH_BROWSER", false);
        boolean usePresearchRd = preferences.getBoolean("OPEN_URL_WITH_PRESEARCH_RD", false);
        boolean usePresearchDebug = preferences.getBoolean("OPEN_URL_WITH_PRESEARCH_DEBUG", false);

        boolean useSearchBrowser = preferences.getBoolean("OPEN_URL_WITH_SEARCH_BROWSER", false);

        boolean copyLinkShortUrl = preferences.getBoolean("KEY_ON_COPY_LINK_SHORT_URL_SWITCH", false);
        // Unlike its neighbors, this flag and the landing fragment flag default to true when the
        // key is absent, so their boxes start checked on a fresh install.
        boolean searchSpeed = preferences.getBoolean("KEY_OPEN_SEARCH_SPEED_SWITCH", true);
        boolean saveSearchTrace = preferences.getBoolean("KEY_SAVE_SEARCH_TRACE_SWITCH", false);
        boolean disableHybridUpdate = preferences.getBoolean("KEY_DISABLE_HYBRID_UPDATE_SWITCH", false);
        boolean landingFragment = preferences.getBoolean("KEY_HYBRID_FRAGMENT_SWITCH", true);
        boolean useCloudHybridConfig = preferences.getBoolean("KEY_USE_CLOUD_HYBRID_CONFIG", false);
        boolean useForceHttp = preferences.getBoolean("KEY_FORCE_HTTP", false);
        boolean noBaiduUa = preferences.getBoolean("NOT_USE_SEARCHBOX_UA", false);

        // Empty-string defaults mean the matching edit text shows only its hint, because
        // addEditText skips setText for empty text.
        String cloudHybridHost = preferences.getString("KEY_CLOUD_HYBRID_HOST", "");
        String cloudHybridNid = preferences.getString("KEY_CLOUD_HYBRID_NID", "");
        String cloudHybridImg = preferences.getString("KEY_CLOUD_HYBRID_IMG", "");

        String videoIframeUrl = preferences.getString("KEY_VIDEO_IFRAME_URL", "");

        addCheckBox("使用搜索框架打开所有网页", useSearchFrameworkListener, useSearchBrowser);
        addCheckBox("使用简版搜索框架打开所有网页", useLightSearchListener, useLightSearchBrowser);
        // Inserts three coordinated check boxes between the two search browser rows and the
        // presearch rows.
        addSearchTypeSwitch();
        addCheckBox("使用预取RD环境", usePresearchRdListener, usePresearchRd);
        addCheckBox("预取Url加入debug=async", presearchDebugAsyncListener, usePresearchDebug);
        addCheckBox("复制链接获取短链", copyLinkShortUrlListener, copyLinkShortUrl);
        addCheckBox("开启搜索速度优化", searchSpeedOptListener, searchSpeed);
        addCheckBox("保存TraceView文件", saveTraceViewListener, saveSearchTrace);
        addCheckBox("禁止更新hybrid模板", disableHybridUpdateListener, disableHybridUpdate);
        addCheckBox("结果页强制使用http", forceHttpListener, useForceHttp);
        addCheckBox("不添加ExampleCoUA", noBaiduUaListener, noBaiduUa);
        addButton("搜索域名", searchDomainListener, true);

        addSectionHeader("cloud hybrid");
        addCheckBox("落地页fragment", landingFragmentListener, landingFragment);
        addCheckBox("使用cloud hybrid 自定义配置", cloudHybridCustomConfigListener, useCloudHybridConfig);
        // Each call appends one row and returns it, so the field and the on-screen row refer to
        // the same widget.
        cloudHybridHostEdit = addEditText("cloud hybrid预取 host", cloudHybridHost);
        cloudHybridNidEdit = addEditText("cloud hybrid预取 nid", cloudHybridNid);
        cloudHybridImgEdit = addEditText("cloud hybrid预取 首图", cloudHybridImg);
        videoIframeUrlEdit = addEditText("video iframe url", videoIframeUrl);
        // Placed directly after the four edit texts whose values it relates to.
        addSubmitButton(submitConfigListener);

        addSectionHeader("onJsPrompt方式切换");
        // Adds three check boxes sharing one listener instead of a single preference-backed box.
        addOnJsPromptSwitch();

        addSectionHeader("锁屏阅读切换方式");
        // Adds an open/close pair whose initial state comes from LockScreenPrefs.
        addLockScreenSwitch();

        addSectionHeader("首页引导8.0");
        addButton("全屏引导", fullScreenGuideListener, true);
        addButton("半屏引导", halfScreenGuideListener, true);
        addButton("清除历史弹框", clearHistoryDialogListener, true);
        addButton("登录提示弹窗", loginPromptDialogListener, true);

        addSectionHeader("直播");
        addButton("打开视频采集", openVideoCaptureListener, true);
        addButton("打开视频转码", openVideoTranscodeListener, true);
        addButton("定时任务测试", scheduledTaskTestListener, true);
        addButton("进入直播间", enterLiveRoomListener, true);

        addSectionHeader("社交化");
        addButton("评论详情页NA化", commentDetailNaListener, true);
        addButton("评论列表NA化", commentListNaListener, true);

        addSectionHeader("ugc");
        addButton("ugc图文发布", ugcImageTextPublishListener, true);
        addButton("ugc视频发布", ugcVideoPublishListener, true);
        addButton("小视频调起ugc", miniVideoUgcListener, true);

        addSectionHeader("锁屏");
        addButton("锁屏需求视频详情页debug", lockScreenVideoDebugListener, true);

        addSectionHeader("插件");
        addButton("插件中心", pluginCenterListener, true);
        addButton("插件飘新", pluginRefreshListener, true);
        addButton("打开并调用插件", openAndInvokePluginListener, true);
        addButton("插件正式入口", pluginEntryListener, true);
        addButton("上传插件调起速度log", pluginUploadLogListener, true);
        addButton("测试OSGi调起方法", testOsgiInvokeListener, true);
        addButton("测试插件清理", testPluginCleanListener, true);
        addSectionHeader("内核");
        // The label is computed once from USE_SYS_WEBKIT; after the flag changes, the text stays
        // as built until the panel is recreated.
        addButton(getZeusSetTitle(), zeusSetTitleListener, true);
        addButton("从SD卡安装浏览内核", installZeusFromSdListener, true);

        addSectionHeader("Push");
        addButton("静默升级Push命令模拟", silentPushUpgradeListener, true);
        addButton("推送消息", pushMessageListener, true);

        addSectionHeader("定位");
        addButton("Check API", checkApiListener, true);
        addButton("发起定位请求", locationRequestListener, true);

        addSectionHeader("小说");
        addButton("打开广告", openAdListener, true);

        addSectionHeader("电量");
        // Third read of the default preferences; the battery monitor box starts unchecked when the
        // key is missing.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        boolean enable = sharedPreferences.getBoolean("key_switch_battery_monitor_service",false);
        addCheckBox("电量监控Service", batteryMonitorListener, enable);

        addSectionHeader("帐号");
        addButton("短信登录", smsLoginListener, true);
        // The label embeds whether spai_runtime_enviroment_switch is set, read at build time and
        // placed after a run of spaces.
        addButton("清除帐号环境            当前环境配置:" + (preferences.getBoolean("spai_runtime_enviroment_switch", false) ? "已开启" : "未开启"), clearAccountEnvListener, true);
        addButton("帐号线上环境", accountOnlineListener, true);
        addButton("帐号QA环境", accountQaListener, true);
        addButton("帐号RD环境", accountRdListener, true);

        addSectionHeader("资讯垂类");
        addButton("进入美图首页", openBeautyHomeListener, true);

        // rxBus 开关
        addSectionHeader("RXBUS");
        addCheckBox("切换为RXBUS", rxBusSwitchListener, isRxBusOn());

        addSectionHeader("收藏历史");
        addButton("历史数据迁移", historyMigrateListener, true);
        addButton("添加收藏", addFavoriteListener, true);
        addButton("更新收藏", updateFavoriteListener, true);
        addButton("查询目录是否存在", checkDirExistsListener, true);
        addButton("查询目录下数据", queryDirDataListener, true);
        addButton("取消收藏", cancelFavoriteListener, true);
        addButton("删除收藏", deleteFavoriteListener, true);
        addButton("修改目录", modifyDirListener, true);
        addButton("删除目录", deleteDirListener, true);
        addButton("查询根目录收藏", queryRootFavoriteListener, true);
        addButton("查询未同步", queryUnsyncedListener, true);
        // Each SyncToggleListener instance keeps its own started/stopped flag and task handle, so
        // the three sync buttons toggle independently of one another.
        addButton("开启单向保存同步任务", new SyncToggleListener(SyncType.SAVE), true);
        addButton("开启单向拉取同步任务", new SyncToggleListener(SyncType.GET), true);
        addButton("开启双向保存并拉取同步任务", new SyncToggleListener(SyncType.SYNC), true);
        addButton("插入脏数据", insertDirtyDataListener, true);
        addButton("插入音频数据", insertAudioDataListener, true);
        addButton("插件文本历史", pluginTextHistoryListener, true);

        // NTP
        addSectionHeader("NTP");
        addButton("刷新NTP时间", refreshNtpTimeListener, true);
        addButton("获取NTP时间", getNtpTimeListener, true);
        // Scheme Open
        addSectionHeader("统一调起");
        addButton("Scheme调起浏览框架", schemeOpenBrowserListener, true);
        addButton("Scheme调起Feed", schemeOpenFeedListener, true);
        addButton("Scheme调起RN", schemeOpenRnListener, true);
        addButton("Scheme调起小说书架", schemeOpenNovelListener, true);
        addButton("Scheme调起小说详情", schemeOpenNovelDetailListener, true);
        addButton("调起指定Uri", openUriListener, true);

        addSectionHeader("寒武纪");
        addButton("调起官方号聊天页", openOfficialChatListener, true);
        addButton("调起官方号设置页", openOfficialSettingsListener, true);

        addSectionHeader("下载模块");
        addButton("下载图片", downloadImageListener, true);
        addButton("查询下载图片的id", queryDownloadImageIdListener, true);

        addSectionHeader("积分");
        addButton("积分toast application", pointsToastAppListener, true);
        addButton("积分toast activity", pointsToastActivityListener, true);

        addSectionHeader("UBC2.0");
        // Starts checked on a fresh install because isUbcDebug defaults to true.
        addCheckBox("UBC2.0 Debug开关", ubcDebugSwitchListener, isUbcDebug());

        addSectionHeader("Feed");
        // Both Feed boxes use static getters that default to false.
        addCheckBox("Feed展现去重(立即生效)", feedDupSwitchListener, isFeedDupSwitch());
        addCheckBox("Feed独立HttpManager(冷起生效)", feedHttpManagerSwitchListener, isFeedHttpManagerSwitch());

        addSectionHeader("Titan HotFix");
        addButton("安装Patch", installPatchListener, true);

        addSectionHeader("免费WiFi");
        addButton("弹出通知", popupNoticeListener, true);
        addButton("弹出浮层", popupFloatLayerListener, true);

        addSectionHeader("AI");
        addButton("Test", aiTestListener, true);

        addSectionHeader("push");
        addButton("push解除绑定", pushUnbindListener, true);
    }

    /**
     * Null titles add nothing. The row is 35 dp tall, converted to pixels with the display
     * density: at density 3.0 that is (int) 105.0 = 105 px, while the 10 px left padding is in raw
     * pixels and is not scaled.
     */
    private void addSectionHeader(String title) {
        if (title != null) {
            int height = (int) (35 * getResources().getDisplayMetrics().density);

            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(SECTION_BG_COLOR);
            textView.setTextSize(20);
            textView.setTextColor(Color.WHITE);
            textView.setText(title);
            textView.setPadding(10, 0, 0, 0);
            // The width/height overload of addView lets mRoot generate its own LinearLayout params
            // with these sizes; only the MATCH_PARENT constant is taken from the inherited
            // LayoutParams.
            mRoot.addView(textView, LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * Rows are 55 dp tall: at density 2.0, (int) (55 * 2.0) = 110 px. Every call in initData
     * passes true for clickable.
     */
    private void addButton(String title, OnClickListener clickListener, boolean clickable) {
        int height = (int) (55 * getResources().getDisplayMetrics().density);

        Button btn = new Button(mContext);
        btn.setText(title);
        btn.setTextColor(Color.BLACK);
        btn.setTextSize(16);
        btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btn.setBackgroundResource(R.drawable.wallet_personal_item_selector);

        btn.setClickable(clickable);
        btn.setOnClickListener(clickListener);


        mRoot.addView(btn, LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Builds three boxes standing for the values on, off and ab of the stored flag; the box whose
     * value equals the flag starts checked, and a stored string matching none of them leaves all
     * three unchecked. One shared listener receives all three boxes and is attached only after the
     * initial states are set, so building the rows does not fire it.
     */
    private void addOnJsPromptSwitch() {
        final String onJsPromptType = getOnJsPromptFlag();

        final CheckBox onRadioButton = addPlainCheckBox("开启onJsPrompt", TextUtils.equals("on", onJsPromptType));
        final CheckBox offRadioButton = addPlainCheckBox("关闭onJsPrompt", TextUtils.equals("off", onJsPromptType));
        final CheckBox abRadioButton = addPlainCheckBox("响应AB开关", TextUtils.equals("ab", onJsPromptType));

        JsPromptSwitchListener listener = new JsPromptSwitchListener(this, onRadioButton, offRadioButton, abRadioButton);
        onRadioButton.setOnCheckedChangeListener(listener);
        offRadioButton.setOnCheckedChangeListener(listener);
        abRadioButton.setOnCheckedChangeListener(listener);
    }


    /**
     * Same three-box pattern as addOnJsPromptSwitch for sync_search, async_search and ab_search,
     * with ab_search returned by getSearchTypeFlag when nothing is stored.
     */
    private void addSearchTypeSwitch() {
        final String searchType = getSearchTypeFlag();

        final CheckBox syncSearchBox = addPlainCheckBox("同步搜索", TextUtils.equals("sync_search", searchType));
        final CheckBox asyncSearchBox = addPlainCheckBox("异步搜索", TextUtils.equals("async_search", searchType));
        final CheckBox abBox = addPlainCheckBox("响应AB开关", TextUtils.equals("ab_search", searchType));

        SearchTypeCheckListener listener = new SearchTypeCheckListener(this, syncSearchBox, asyncSearchBox, abBox);
        syncSearchBox.setOnCheckedChangeListener(listener);
        asyncSearchBox.setOnCheckedChangeListener(listener);
        abBox.setOnCheckedChangeListener(listener);
    }

    /**
     * The second box is given the negation of the first, so exactly one of the two starts checked;
     * both share one listener attached after the initial states are set.
     */
    private void addLockScreenSwitch() {
        boolean enable = isLockScreenReadingEnabled(mContext);
        final CheckBox openLockScreenBtn = addPlainCheckBox("打开锁屏阅读", enable);
        final CheckBox closeLockScreenBtn = addPlainCheckBox("关闭锁屏阅读", !enable);

        LockScreenConflictListener listener = new LockScreenConflictListener(this, openLockScreenBtn, closeLockScreenBtn);
        openLockScreenBtn.setOnCheckedChangeListener(listener);
        closeLockScreenBtn.setOnCheckedChangeListener(listener);
    }

    /**
     * Unlike addCheckBox it attaches no listener, which lets the grouped switches set every box's
     * state before wiring one shared listener.
     */
    private CheckBox addPlainCheckBox(String title, boolean checked) {
        int height = (int) (55 * getResources().getDisplayMetrics().density);

        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setText(title);
        checkBox.setTextSize(16);
        checkBox.setChecked(checked);
        checkBox.setTextColor(Color.BLACK);
        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        checkBox.setBackgroundResource(R.drawable.wallet_personal_item_selector);

        mRoot.addView(checkBox, LayoutParams.MATCH_PARENT, height);

        return checkBox;
    }
    /**
     * setChecked runs before setOnCheckedChangeListener, so restoring the saved state does not
     * call the listener; reversing those two steps would fire every listener with its stored value
     * each time the panel is built.
     */
    private CheckBox addCheckBox(String title, OnCheckedChangeListener checkListener, boolean checked) {
        int height = (int) (55 * getResources().getDisplayMetrics().density);

        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setText(title);
        checkBox.setTextSize(16);
        checkBox.setChecked(checked);
        checkBox.setTextColor(Color.BLACK);
        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        checkBox.setBackgroundResource(R.drawable.wallet_personal_item_selector);

        checkBox.setOnCheckedChangeListener(checkListener);
        mRoot.addView(checkBox, LayoutParams.MATCH_PARENT, height);

        return checkBox;
    }


    /**
     * Text is set only for a non-empty value, so a null or empty preference leaves the field blank
     * with its gray hint visible.
     */
    private EditText addEditText(String hint, String text){
        int height = (int) (55 * getResources().getDisplayMetrics().density);
        EditText editText = new EditText(mContext);
        editText.setHint(hint);
        if(!TextUtils.isEmpty(text)){
            editText.setText(text);
        }
        editText.setHintTextColor(Color.GRAY);
        editText.setTextSize(16);
        editText.setTextColor(Color.BLACK);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        editText.setBackgroundResource(R.drawable.wallet_personal_item_selector);


        mRoot.addView(editText, LayoutParams.MATCH_PARENT, height);

        return editText;
    }

    /**
     * Same 55 dp row as addButton but with a fixed label and CENTER_VERTICAL as its only gravity;
     * initData ignores the returned button.
     */
    private Button addSubmitButton(OnClickListener listener){
        int height = (int) (55 * getResources().getDisplayMetrics().density);

        Button btn = new Button(mContext);
        btn.setText("提交配置");
        btn.setTextSize(16);
        btn.setTextColor(Color.BLACK);
        btn.setGravity(Gravity.CENTER_VERTICAL );
        btn.setBackgroundResource(R.drawable.wallet_personal_item_selector);

        btn.setOnClickListener(listener);

        mRoot.addView(btn, LayoutParams.MATCH_PARENT, height);
        return btn;
    }

    /**
     * Reads the flag from the default preferences of the global app context, defaulting to false;
     * static so callers need no panel instance.
     */
    public static boolean getMiniVideoTabSwitch(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("ab_mini_video", false);
    }

    public static boolean isHomeFragmentEnabled(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_HOME_FRAGMENT", false);
    }

    /**
     * Reads through PreferenceUtils rather than through PreferenceManager like the neighboring
     * getters.
     */
    public static boolean isFeedMoveDebug(){
        return PreferenceUtils.getBoolean("KEY_FEED_MOVE_DEBUG", false);
    }

    public static boolean isHttpClientSwitchOn(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_HTTP_CLIENT_SWITCH", false);
    }

    public static boolean isHttpStatisticOn(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_HTTP_STATISTIC_SWITCH", false);
    }

    /**
     * Instance method although it uses no instance state; initData calls it twice, once for the
     * box state and once to configure HttpManager.
     */
    public boolean isHttpDnsOn(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_HTTP_DNS_SWITCH", false);
    }

    /**
     * Also called twice in initData: for the box state and to choose between installing a new
     * HttpDnsNetStat and passing null.
     */
    public boolean isHttpDnsStatOn(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_HTTP_DNS_STAT_SWITCH", false);
    }

    /**
     * Defaults to true, so this getter reports on until the key is explicitly stored as false.
     */
    public static boolean isRxBusOn(){
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_RX_BUS_SWITCH", true);
    }

    /**
     * Reads the same key the search framework box is built from; the getters that follow likewise
     * expose keys of the search section, each defaulting to false.
     */
    public static boolean isOpenUrlWithSearchBrowser() {
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("OPEN_URL_WITH_SEARCH_BROWSER", false);
    }

    public static boolean isOpenUrlWithLightSearch() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("OPEN_URL_WITH_LIGHT_SEARCH_BROWSER", false);
    }

    public static boolean isOpenUrlWithPresearchRd() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("OPEN_URL_WITH_PRESEARCH_RD", false);
    }

    public static boolean isOpenUrlWithPresearchDebug() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("OPEN_URL_WITH_PRESEARCH_DEBUG", false);
    }

    public static boolean isSaveSearchTrace() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_SAVE_SEARCH_TRACE_SWITCH", false);
    }

    public static boolean isDisableHybridUpdate() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_DISABLE_HYBRID_UPDATE_SWITCH", false);
    }

    public static boolean isForceHttp() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_FORCE_HTTP", false);
    }

    public static boolean isNotUseSearchboxUa() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("NOT_USE_SEARCHBOX_UA", false);
    }

    /**
     * Returns the parsed object, or null when external storage is not emulated, when the file is
     * absent, or when reading or parsing throws; every exception is swallowed, with a stack trace
     * only in debug builds.
     */
    public static JSONObject loadPluginInfoJson() {
        JSONObject jsonObject = null;

        if (!Environment.isExternalStorageEmulated()) {
            return null;
        }
        // The full path is the absolute external storage directory, a separator, then
        // PLUGIN_INFO_PATH.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator + PLUGIN_INFO_PATH);
        if (file.exists()) {
            FileInputStream fis = null;
            BufferedReader br = null;
            try {
                fis = new FileInputStream(file);
                // Decodes as UTF-8 explicitly instead of using the platform default charset.
                br = new BufferedReader(new InputStreamReader(fis, "utf-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line terminators, so lines are joined with nothing between them;
                // valid JSON stays valid because JSON allows raw line breaks only as whitespace
                // between tokens.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                String json = sb.toString();
                // Content that is not a single JSON object throws JSONException, caught below,
                // leaving the result null.
                jsonObject = new JSONObject(json);
            } catch (FileNotFoundException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();

                    } catch (IOException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return jsonObject;
    }

    /**
     * When USE_SYS_WEBKIT is true the label offers to use the Zeus kernel, otherwise to stop using
     * it.
     */
    private String getZeusSetTitle() {
        return DefaultPrefs.getSharedPrefs().getBoolean("USE_SYS_WEBKIT", false) ? "使用Zeus浏览内核" : "停用Zeus浏览内核";
    }

    /**
     * Sets the kernel plugin state to DOWNLOADED before asking for the APK name, so the state
     * changes even when no name is found. Installation is requested only for a non-empty name,
     * from INSTALL_DIR plus a slash plus the name; in debug builds a toast with duration 3 reports
     * the attempt first.
     */
    void installZeusKernel() {
        WebViewKernelManager manager = WebViewKernelManager.getInstance(mContext);
        manager.setPluginState(PluginState.DOWNLOADED);
        String fileName = new ZeusInstallHelper(mContext).getApkFileName();
        if (DEBUG && !TextUtils.isEmpty(fileName)) {
            ToastBuilder.makeText(com.baidu.searchbox.AppContextHolder.getAppContext(), "尝试安装内核: " + fileName + "，请回首页或插件中心查看安装状态。").setDuration(3).show();
        }
        if (!TextUtils.isEmpty(fileName)) {
            manager.installPlugin(null, ZeusInstallHelper.INSTALL_DIR + "/" + fileName);
        }
    }

    /**
     * Starts a fresh thread on each call, with no pooling and no handle returned for cancellation;
     * context and task id go to the runnable unchanged.
     */
    public static void startTaskInBackground(Context context, String taskId) {
        new Thread(new LocationQueryRunnable(context, taskId)).start();
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first address that
     * is not loopback and whose text form is IPv4, so an interface that lists an IPv6 address
     * first still yields its IPv4 string. Returns null when nothing matches or when listing
     * interfaces throws SocketException.
     */
    static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(ipaddress)) {
                            return ipaddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the stored string, or ab when the key is missing; addOnJsPromptSwitch compares it
     * against on, off and ab.
     */
    public static String getOnJsPromptFlag() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getString("KEY_ON_JS_PROMPT_SWITCH", "ab");
    }

    /**
     * Applies the stored lock screen state: starts it when enabled and stops it otherwise, issuing
     * the same call on each repeat while the setting is unchanged.
     */
    public static void syncLockScreenReading(Context context) {
        if (isLockScreenReadingEnabled(context)) {
            LockScreenManager.startLockScreen(context);
        } else {
            LockScreenManager.stopLockScreen(context);
        }
    }

    /**
     * Delegates to LockScreenPrefs instead of reading a key here directly.
     */
    public static boolean isLockScreenReadingEnabled(Context context) {
        return LockScreenPrefs.isLockScreenEnabled(context);
    }

    /**
     * Defaults to ab_search, which makes the third search box the checked one on a fresh install.
     */
    public static String getSearchTypeFlag() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getString("KEY_USE_SEARCH_TYPE", "ab_search");
    }

    /**
     * Defaults to true, so the UBC debug box starts checked unless the key was stored as false.
     */
    public static boolean isUbcDebug() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_UBC_DEBUG", true);
    }

    public static boolean isFeedDupSwitch() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_FEED_DUP_SWITCH", false);
    }

    public static boolean isFeedHttpManagerSwitch() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getBoolean("KEY_FEED_HTTP_MANAGER_SWITCH", false);
    }

    /**
     * 校验 Tensor 从数组和各类 Buffer 创建后读回的数据是否一致
     */
    void runTensorTest() {
        // Round-trips four floats through a tensor; the exact != comparison below works because
        // the values are copied, not computed, so any difference means the copy changed them.
        float[] origin = {0.2f, 4.3f, 4.5f, 5.7888f};
        Tensor floatTensor = Tensor.fromArray(origin);
        float[] floatRead = new float[origin.length];
        floatTensor.copyTo(floatRead);
        StringBuilder originBuilder = new StringBuilder();
        for (float value : origin) {
            originBuilder.append(value).append(",");
        }
        StringBuilder floatBuilder = new StringBuilder();
        for (float value : floatRead) {
            floatBuilder.append(value).append(",");
        }
        Log.d("AI-DEBUG", "origin:" + originBuilder.toString() + " read:" + floatBuilder);
        for (int i = 0; i < origin.length; i++) {
            // Logs at most one error per tensor type, since the loop breaks at the first mismatch.
            if (origin[i] != floatRead[i]) {
                Log.e("AI-DEBUG", "create tensor from object error");
                break;
            }
        }
        // Each tensor is closed right after its check; close is wrapped because it may throw, and
        // a failure there only prints a trace before the next check starts.
        try {
            floatTensor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One shape array of length 5 serves the int, long and byte tensors, matching the five
        // values each buffer receives.
        long[] shape = {5};
        IntBuffer intBuffer = IntBuffer.allocate(5);
        // Element i holds i, so the check below expects intRead to read back 0,1,2,3,4.
        for (int i = 0; i < 5; i++) {
            intBuffer.put(i);
        }
        Tensor intTensor = Tensor.fromBuffer(shape, intBuffer);
        int[] intRead = new int[5];
        intTensor.copyTo(intRead);
        StringBuilder intBuilder = new StringBuilder();
        for (int value : intRead) {
            intBuilder.append(value).append(",");
        }
        Log.d("AI-DEBUG", "int read:" + intBuilder);
        for (int i = 0; i < intRead.length; i++) {
            if (i != intRead[i]) {
                Log.e("AI-DEBUG", "create tensor from int buffer error");
                break;
            }
        }
        try {
            intTensor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LongBuffer longBuffer = LongBuffer.allocate(5);
        // Same pattern with longs: element i holds i and is compared against its index.
        for (long value = 0L; value < 5; value += 1L) {
            longBuffer.put(value);
        }
        Tensor longTensor = Tensor.fromBuffer(shape, longBuffer);
        long[] longRead = new long[5];
        longTensor.copyTo(longRead);
        StringBuilder longBuilder = new StringBuilder();
        for (long value : longRead) {
            longBuilder.append(value).append(",");
        }
        Log.d("AI-DEBUG", "long read:" + longBuilder);
        for (int i = 0; i < longRead.length; i++) {
            if (i != longRead[i]) {
                Log.e("AI-DEBUG", "create tensor from long buffer error");
                break;
            }
        }
        try {
            longTensor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(5);
        // Bytes start at 97 and rise by one, so element i is expected to equal i + 97: the check
        // compares 97,98,99,100,101 against the read-back bytes.
        byte nextByte = 97;
        for (int i = 0; i < 5; i++) {
            byteBuffer.put(nextByte);
            nextByte++;
        }
        Tensor byteTensor = Tensor.fromBuffer(shape, byteBuffer);
        byte[] byteRead = new byte[5];
        byteTensor.copyTo(byteRead);
        StringBuilder byteBuilder = new StringBuilder();
        for (byte value : byteRead) {
            byteBuilder.append(value).append(",");
        }
        Log.d("AI-DEBUG", "byte read:" + byteBuilder);
        for (int i = 0; i < byteRead.length; i++) {
            if (i + 97 != byteRead[i]) {
                Log.e("AI-DEBUG", "create tensor from byte buffer error");
                break;
            }
        }
        try {
            byteTensor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用外部存储中的模型和样本数据逐行校验推理结果，遇到第一条不一致的样本即停止
     */
    void runInference(AlgorithmType type) {
        BufferedReader reader = null;
        String modelFileName = "";
        String dataFileName = "";
        // Maps each of the four supported types to its model and sample file names; any other type
        // also matches no branch inside the loop, so every sample line is skipped.
        if (type == AlgorithmType.GBDT_CLASSIFIER) {
            modelFileName = "gbdt_cla.mlmodel";
            dataFileName = "gbdt_cla.data";
        } else if (type == AlgorithmType.GBDT_REGRESSOR) {
            modelFileName = "gbdt_reg.mlmodel";
            dataFileName = "gbdt_reg.data";
        } else if (type == AlgorithmType.GLM_CLASSIFIER) {
            modelFileName = "glm_cla.mlmodel";
            dataFileName = "glm_cla.data";
        } else if (type == AlgorithmType.GLM_REGRESSOR) {
            modelFileName = "glm_reg.mlmodel";
            dataFileName = "glm_reg.data";
        }
        // Both files are resolved in the app's external files directory; Inference.create runs
        // before the try, so exceptions it throws do not reach the handlers below.
        Inference inference = Inference.create(type.value(),
                getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + modelFileName);
        // Single-element shape reused for every sample; each branch overwrites shape[0] with that
        // line's feature count.
        long[] shape = {1L};
        File dataFile = new File(getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + dataFileName);
        Tensor tensor = null;
        try {
            reader = new BufferedReader(new FileReader(dataFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Closes the previous sample's tensor at the start of each iteration, so at most
                // one tensor is open at a time; the finally block closes the last one.
                if (tensor != null) {
                    try {
                        tensor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tensor = null;
                }
                // Sample lines are comma separated; which columns hold the expected results
                // depends on the type, and the features follow them.
                String[] values = line.split(",");
                // GBDT classifier lines: column 1 is the expected probability of class index 1 and
                // features start at column 2; column 0 is not checked. For a line x,0.73,1.2,3.4
                // the tensor has shape [2] holding 1.2 and 3.4, and probabilities[1] must be
                // within 0.001 of 0.73.
                if (type == AlgorithmType.GBDT_CLASSIFIER) {
                    DoubleBuffer buffer = DoubleBuffer.allocate(values.length - 2);
                    for (int i = 2; i < values.length; i++) {
                        buffer.put(Double.valueOf(values[i]).doubleValue());
                    }
                    shape[0] = values.length - 2;
                    tensor = Tensor.fromBuffer(shape, buffer);
                    int classId = inference.predictClassId(tensor, 0.5f);
                    String className = inference.predictClassName(tensor, 0.5f);
                    Double[] probabilities = inference.predictProbabilities(tensor, 0.5f, Double.class);
                    Log.d("AI-DEBUG", "want result:" + values[1] + ", predict result-> id:" + classId
                            + " name:" + className + " array[1]:" + probabilities[1]);
                    // A match continues to the next line; a mismatch logs an error and falls
                    // through to the break after the chain, ending the run at the first failing
                    // sample.
                    if (isDoubleEqual(Double.valueOf(values[1]), probabilities[1])) {
                        continue;
                    }
                    Log.e("AI-DEBUG", "gbdt classifier error");
                } else if (type == AlgorithmType.GBDT_REGRESSOR) {
                    FloatBuffer buffer = FloatBuffer.allocate(values.length - 2);
                    for (int i = 2; i < values.length; i++) {
                        buffer.put(Float.valueOf(values[i]).floatValue());
                    }
                    shape[0] = values.length - 2;
                    tensor = Tensor.fromBuffer(shape, buffer);
                    Float result = inference.predictValue(tensor, 0.5f, Float.class);
                    Log.d("AI-DEBUG", "want result:" + values[1] + ", predict result " + result);
                    if (isFloatEqual(Float.valueOf(values[1]), result)) {
                        continue;
                    }
                    Log.e("AI-DEBUG", "gbdt regressor error");
                } else if (type == AlgorithmType.GLM_CLASSIFIER) {
                    DoubleBuffer buffer = DoubleBuffer.allocate(values.length - 4);
                    for (int i = 4; i < values.length; i++) {
                        buffer.put(Double.valueOf(values[i]).doubleValue());
                    }
                    shape[0] = values.length - 4;
                    tensor = Tensor.fromBuffer(shape, buffer);
                    int classId = inference.predictClassId(tensor, 0.5f);
                    String className = inference.predictClassName(tensor, 0.5f);
                    Double[] probabilities = inference.predictProbabilities(tensor, 0.5f, Double.class);
                    Log.d("AI-DEBUG", "want result:" + values[0] + " " + values[1] + " " + values[2] + " "
                            + values[3] + ", predict result-> id:" + classId + " name:" + className
                            + " array[]:" + probabilities[0] + " " + probabilities[1] + " " + probabilities[2]);
                    if (values[0].equals(className) && isDoubleEqual(Double.valueOf(values[1]), probabilities[0])
                            && isDoubleEqual(Double.valueOf(values[2]), probabilities[1])
                            && isDoubleEqual(Double.valueOf(values[3]), probabilities[2])) {
                        continue;
                    }
                    Log.e("AI-DEBUG", "glm classifier error");
                } else if (type == AlgorithmType.GLM_REGRESSOR) {
                    DoubleBuffer buffer = DoubleBuffer.allocate(values.length - 1);
                    for (int i = 1; i < values.length; i++) {
                        buffer.put(Double.valueOf(values[i]).doubleValue());
                    }
                    shape[0] = values.length - 1;
                    tensor = Tensor.fromBuffer(shape, buffer);
                    Double result = inference.predictValue(tensor, 0.5f, Double.class);
                    Log.d("AI-DEBUG", "want result:" + values[0] + ", predict result " + result);
                    if (isDoubleEqual(Double.valueOf(values[0]), result)) {
                        continue;
                    }
                    Log.e("AI-DEBUG", "glm regressor error");
                } else {
                    continue;
                }
                // Reached only after a logged mismatch, because every passing branch continues
                // before it.
                break;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InferenceException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (tensor != null) {
                try {
                    tensor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inference != null) {
                try {
                    inference.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These fields are initialized in declaration order during construction, before the
     * constructor body runs, so every listener initData passes in is already non-null; each
     * receives this panel as its constructor argument.
     */
    public OnClickListener commentPopupListener = new CommentDialogClickListener(this);

    public OnClickListener debugParamsListener = new VoiceDebugDialogListener(this);

    public OnCheckedChangeListener miniVideoTabListener = new MiniVideoSwitchListener(this);
    
    public OnClickListener comicHomeListener = new ComicHomeClickListener(this);

    public OnClickListener commandPageListener = new DebugCmdClick(this);

    public OnClickListener reactNativeDebugListener = new DebugRNClick(this);

    public OnClickListener abTestDetailListener = new AbTestDetailListener(this);
    /**
     * 切换 到OKHTTP网络框架开关
     */
    public CompoundButton.OnCheckedChangeListener okHttpSwitchListener = new HttpClientSwitchListener(this);
    /**
     * 开启网络框架网络数据统计开关
     */
    public CompoundButton.OnCheckedChangeListener networkStatSwitchListener = new HttpStatisticSwitchListener(this);

    /**
     * icafe一键提bug开关
     */
    public CompoundButton.OnCheckedChangeListener icafeBugReportListener = new BugReportSwitchListener(this);

    /**
     * 主页Fragment化开关
     */
    public OnCheckedChangeListener homeFragmentListener = new HomeFragmentListener(this);
    public OnClickListener homeSkinListener = new HomeSkinListener(this);
    public OnCheckedChangeListener feedTopReverseListener = new FeedTopReverseListener(this);

    /**
     * 切换到HTTPDNS
     */
    public OnCheckedChangeListener httpDnsSwitchListener = new HttpDnsSwitchListener(this);

    /**
     * 开启HTTPDNS统计
     */
    public OnCheckedChangeListener httpDnsStatSwitchListener = new HttpDnsStatSwitchListener(this);

    /**
     * View.OnClickListener is the same interface as the bare OnClickListener used by the other
     * fields.
     */
    public View.OnClickListener domainPrefetchListener = new DnsPrefetchClickListener(this);

    /**
     * 切换广告无损环境
     */
    public OnCheckedChangeListener onlineEnvCheckListener = new AdRequestSwitchListener(this);


    /**
     * 切换线上IMSDK环境
     */
    public OnClickListener switchToOnlineListener = new ImsdkEnvZeroClickListener(this);

    /**
     * 切换RDIMSDK环境
     */
    public OnClickListener switchToRdListener = new ImsdkEnvOneClickListener(this);

    /**
     * 切换为线上测试环境(直播用)
     */
    public OnClickListener switchToOnlineTestListener = new ImsdkEnvThreeClickListener(this);

    /**
     * 切换评论NA化环境开关
     */

    public OnClickListener switchToNaListener = new NaEnvSwitchOnClickListener(this);
    public OnClickListener closeCommentNaListener = new NaEnvSwitchOffClickListener(this);

    /**
     * rxBus 开关
     */
    public OnCheckedChangeListener rxBusSwitchListener = new RxBusSwitchListener(this);

    public OnCheckedChangeListener fallbackSwitchListener = new HomeFeedSwitchListener(this);
    public OnClickListener legacyClickListener = new ResetVoiceTabClickListener(this);

    public OnClickListener fullScreenGuideListener = new IntroductionDemoClickListener(this);
    public OnClickListener halfScreenGuideListener = new IntroductionRewardClickListener(this);
    public OnClickListener clearHistoryDialogListener = new ClearHistoryDialogListener(this);
    public OnClickListener loginPromptDialogListener = new LoginRewardIntroClickListener(this);

    public OnCheckedChangeListener useSearchFrameworkListener = new SearchBrowserSwitchListener(this);
    public OnCheckedChangeListener useLightSearchListener = new LightSearchBrowserSwitchListener(this);
    public OnCheckedChangeListener usePresearchRdListener = new PresearchRdSwitchListener(this);
    public OnCheckedChangeListener presearchDebugAsyncListener = new PresearchDebugSwitchListener(
            this);

    public OnCheckedChangeListener copyLinkShortUrlListener = new CopyLinkShortUrlSwitchListener(
            this);

    public OnCheckedChangeListener searchSpeedOptListener = new SearchSpeedSwitchListener(
            this);

    public OnCheckedChangeListener saveTraceViewListener = new SaveSearchTraceSwitchListener(this);

    public OnCheckedChangeListener disableHybridUpdateListener = new HybridUpdateSwitchListener(this);

    public OnCheckedChangeListener forceHttpListener = new ForceHttpSwitchListener(this);

    public OnCheckedChangeListener noBaiduUaListener = new NotUseSearchboxUaSwitchListener(this);

    public OnClickListener searchDomainListener = new OpenDebugSearchHostListener(this);

    public OnCheckedChangeListener landingFragmentListener = new HybridFragmentSwitchListener(this);
    public OnCheckedChangeListener cloudHybridCustomConfigListener = new CloudHybridConfigSwitchListener(this);

    public OnClickListener submitConfigListener = new CloudHybridSaveListener(this);

    public OnClickListener commentDetailNaListener = new CommentListTestListener(this);
    public OnClickListener commentListNaListener = new CommonNACommentListListener(this);

    public OnClickListener ugcImageTextPublishListener = new PublishUgcListener(this);
    public OnClickListener ugcVideoPublishListener = new LocalAlbumListener(this);
    public OnClickListener miniVideoUgcListener = new BaijiahaoPublishListener(this);

    public OnClickListener lockScreenVideoDebugListener = new LockScreenVideoListener(this);

    /**
     * Several rows use separate instances of NoOpClickListener rather than sharing one.
     */
    public OnClickListener openVideoCaptureListener = new NoOpClickListener(this);
    public OnClickListener openVideoTranscodeListener = new VideoTranscoderListener(this);
    public OnClickListener scheduledTaskTestListener = new ContextActionListener(this);

    public OnClickListener pluginCenterListener = new PluginCenterListener(this);
    public OnClickListener pluginRefreshListener = new PluginManagerListener(this);

    public OnClickListener openAndInvokePluginListener = new TestPluginLaunchListener(this);
    public OnClickListener pluginEntryListener = new PluginInfoInvokeListener(this);
    public OnClickListener pluginUploadLogListener = new NullCrashClickListener(this);
    public OnClickListener testOsgiInvokeListener = new PluginTestClickListener(this);
    public OnClickListener testPluginCleanListener = new PluginCleanupClickListener(this);

    public OnClickListener zeusSetTitleListener = new SysWebkitSwitchListener(this);
    public OnClickListener installZeusFromSdListener = new WebViewAvailableClickListener(this);

    public OnClickListener silentPushUpgradeListener = new PushSilentClickListener(this);
    public OnClickListener pushMessageListener = new PushHomePageClickListener(this);

    public OnClickListener checkApiListener = new BackgroundActionClickListener(this);
    public OnClickListener locationRequestListener = new LocationTestClickListener(this);

    public OnClickListener openAdListener = new ReaderAdClickListener(this);

    /**
     * CompoundButton.OnCheckedChangeListener is the same type as the imported
     * OnCheckedChangeListener.
     */
    public CompoundButton.OnCheckedChangeListener batteryMonitorListener = new BatteryMonitorSwitchListener(this);

    public OnClickListener smsLoginListener = new LoginClickListener(this);
    public OnClickListener accountRdListener = new RdEnvironmentClickListener(this);
    public OnClickListener accountQaListener = new QaEnvironmentClickListener(this);
    public OnClickListener accountOnlineListener = new EnvSwitchOnClick(this);
    public OnClickListener clearAccountEnvListener = new EnvSwitchOffClick(this);

    public OnClickListener openBeautyHomeListener = new OldVersionOfflineToastClick(this);
    public OnClickListener historyMigrateListener = new MigrateFavorTableClick(this);
    public OnClickListener addFavoriteListener = new AddFavorTableClick(this);
    public OnClickListener updateFavoriteListener = new UpdateFavorTableClick(this);
    public OnClickListener checkDirExistsListener = new QueryDirExistClick(this);
    public OnClickListener queryDirDataListener = new QueryDirDataClick(this);
    public OnClickListener cancelFavoriteListener = new CancelFavorClick(this);
    public OnClickListener deleteFavoriteListener = new DelFavorClick(this);
    public OnClickListener modifyDirListener = new ModifyDirClick(this);
    public OnClickListener deleteDirListener = new DelDirClick(this);
    public OnClickListener queryRootFavoriteListener = new QueryFavorClick(this);
    public OnClickListener queryUnsyncedListener = new QueryNonsyncFavorClick(this);
    public OnClickListener unusedFavoriteListener = new QueryFavorDirsClick(this);
    public OnClickListener insertAudioDataListener = new FavorInsertClickListener(this);
    public OnClickListener pluginTextHistoryListener = new HistoryTestClickListener(this);
    public OnClickListener insertDirtyDataListener = new FavorBatchInsertClickListener(this);

    public OnClickListener getNtpTimeListener = new NtpTimeClickListener(this);
    public OnClickListener refreshNtpTimeListener = new NtpSyncClickListener(this);

    public OnClickListener schemeOpenBrowserListener = new OpenBrowserClickListener(this);
    public OnClickListener schemeOpenFeedListener = new RotatingSchemeClickListener(this);
    public OnClickListener schemeOpenRnListener = new MyAttentionClickListener(this);
    public OnClickListener schemeOpenNovelListener = new NovelClickListener(this);
    public OnClickListener schemeOpenNovelDetailListener = new NovelDetailClickListener(this);
    public OnClickListener openUriListener = new OpenUriListener(this);

    public OnClickListener downloadImageListener = new DownloadImageListener(this);
    public OnClickListener queryDownloadImageIdListener = new QueryDownloadImageIdListener(this);

    public CompoundButton.OnCheckedChangeListener rnOnlineEnvListener = new RnOnlineEnvListener(this);
    public CompoundButton.OnCheckedChangeListener rnCompNameCheckListener = new RnCompNameCheckListener(this);

    public OnClickListener nuomiListener = new NoOpClickListener(this);
    public OnClickListener openOfficialChatListener = new OpenOfficialChatListener(this);
    public OnClickListener pointsToastAppListener = new NoOpClickListener(this);
    public OnClickListener pointsToastActivityListener = new NoOpClickListener(this);
    public OnClickListener openOfficialSettingsListener = new OpenOfficialSettingsListener(this);
    public OnClickListener enterLiveRoomListener = new EnterLiveRoomListener(this);
    public OnClickListener testPageListener = new NoOpClickListener(this);
    public OnCheckedChangeListener ubcDebugSwitchListener = new UbcDebugSwitchListener(this);
    public OnCheckedChangeListener feedDupSwitchListener = new FeedDupSwitchListener(this);
    public OnCheckedChangeListener feedHttpManagerSwitchListener = new FeedHttpManagerSwitchListener(this);

    public OnClickListener installPatchListener = new InstallPatchListener(this);
    public OnClickListener popupNoticeListener = new NoOpClickListener(this);
    public OnClickListener popupFloatLayerListener = new NoOpClickListener(this);

    public OnClickListener aiTestListener = new AiTestListener(this);

    public OnClickListener pushUnbindListener = new PushUnbindListener(this);


    /**
     * True for an exact match or an absolute difference below 0.001: 0.7312 and 0.7318 differ by
     * 0.0006 and pass, 0.731 and 0.733 differ by 0.002 and fail. Double.equals treats two NaN
     * values as equal, so NaN against NaN passes the first test; a null argument throws
     * NullPointerException, from equals or from unboxing.
     */
    public static boolean isDoubleEqual(Double d1, Double d2) {
        return d1.equals(d2) || Math.abs(d1 - d2) < 0.001d;
    }

    /**
     * Float counterpart with the same 0.001 bound, used for GBDT regressor results; Float.equals
     * also treats two NaN values as equal.
     */
    public static boolean isFloatEqual(Float f1, Float f2) {
        return f1.equals(f2) || Math.abs(f1 - f2) < 0.001f;
    }

    /**
     * Inner class, so each instance is tied to its enclosing panel. Starts a sync task on odd
     * clicks and cancels it on even clicks, tracking the phase in syncEnabled and the running task
     * in syncTaskHandle.
     */
    class SyncToggleListener implements OnClickListener {

        public SyncType syncType;
        /**
         * Starts false, so the first click goes to the start branch.
         */
        public boolean syncEnabled = false;
        public SyncTask syncTaskHandle;

        public SyncToggleListener(SyncType type) {
            syncType = type;

        }

        @Override
        public void onClick(View v) {
            if (syncEnabled) {
                if (syncTaskHandle != null) {
                    // Cancel is skipped when no task handle has been recorded.
                    SyncManager.getInstance().cancelTask(syncTaskHandle);
                }
            } else {
                try {
                    // Starts a task for the favorite data under this button's sync type, with a
                    // DebugSyncListener built from this toggle; a thrown exception is logged and
                    // leaves the handle unchanged.
                    syncTaskHandle = SyncManager.getInstance().startTask("favorite", syncType, new DebugSyncListener(this));
                } catch (Exception e) {
                    com.baidu.android.common.logging.Log.e("DebugFeturesTab", "exception", e);
                }
            }
            // Flipped after either branch, so clicks alternate between starting and cancelling.
            syncEnabled = !syncEnabled;
        }

    }

}
