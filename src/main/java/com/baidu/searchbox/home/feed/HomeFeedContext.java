/*
 * Implements the feed module's host interface for the home screen by handing each query or action
 * to an app-side singleton or utility, such as network type, URL processing, downloads, sharing,
 * statistics, tabs and video playback. The constructor sets the feed's font level and subscribes
 * to app events, and onEvent later applies type 1 font changes. The class keeps little state of
 * its own: a lazily created URL processor, and a static bit set of refresh flags that all
 * instances share and that addRefreshFlags, clearInterestRefreshFlag and needsInterestRefresh work
 * on. Speed logging pairs startSpeedLog with onFeedStop, or with cancelSpeedLog to drop a run.
 */
package com.baidu.searchbox.home.feed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.android.app.event.RxBus;
import com.baidu.browser.launcher.AppLauncher;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.convert.StringConverter;
import com.baidu.searchbox.database.CardDBControl;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.feed.service.FeedService;
import com.baidu.searchbox.feed.tab.data.TabDataProvider;
import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.util.WebpUtils;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.ad.util.DownloadListener;
import com.baidu.searchbox.feed.ad.util.ResultCallback;
import com.baidu.searchbox.feed.config.SwitchConfig;
import com.baidu.searchbox.feed.data.FeedModelStore;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.report.EventTracker;
import com.baidu.searchbox.feed.tab.model.TabDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.model.TabModelProvider;
import com.baidu.searchbox.feed.tab.model.TabModelSource;
import com.baidu.searchbox.feed.template.FeedBarView;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.util.FeedStateListener;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowCallback;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.home.feed.multitab.base.MultiTabItemDataManager;
import com.baidu.searchbox.home.feed.multitab.ui.MultiTabManagerActivity;
import com.baidu.searchbox.home.feed.support.FeedFlowTracer;
import com.baidu.searchbox.home.feed.support.FeedReactionListener;
import com.baidu.searchbox.home.feed.support.FeedSwitches;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.searchbox.home.feed.video.data.VideoDataManager;
import com.baidu.searchbox.home.feed.video.data.VideoListFactory;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoFeedPageView;
import com.baidu.searchbox.home.feed.video.minidetail.MiniVideoStatistics;
import com.baidu.searchbox.home.feed.video.sync.VideoFeedStatusSyncer;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailUbcUtils;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.home.tabs.bubble.HomeTabBubbleManager;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.reactnative.RNDelegateManager;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.views.feed.RNPageView;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.LoginStateHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.speed.SpeedLogger;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.statistics.StatisticsLogger;
import com.baidu.ubc.UBC;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most overrides are single delegations. The ones with their own logic are the download methods,
 * resolveFile, getCachedIds, getReadStates, onUbcEvent, sendRequest and the refresh-flag bit
 * operations.
 */
public class HomeFeedContext extends IFeedContext {
    public static final String TAG = HomeFeedContext.class.getSimpleName();
    /**
     * Taken from the application context at field initialisation, which the language runs before
     * the constructor body, so setFontSize can already read settings through it.
     */
    public Context mContext = AppContextHolder.getAppContext();
    // Bit 1 marks that the feed needs a refresh because the user's interests changed.
    public static int needRefreshFlags = 0;

    /**
     * Created on first use by processUrl, getExtraParams or getCacheKey and then reused;
     * getPhoneCUID asks UrlProcessor for its instance directly instead of going through this
     * field.
     */
    public UrlProcessor mBaiduIdentityManager;

    /**
     * Sets the feed's level from the stored font size first, then registers for AppEvent with this
     * instance; onEvent handles type 1 font changes after that.
     */
    public HomeFeedContext() {
        setFontSize(FontSizeUtils.getFontSize(this.mContext));
        registerEventListener();
    }

    @Override
    public NetType getNetType() {
        NetType netType;
        // Maps the network type string onto the enum. For example "wifi" gives WIFI and "no" gives
        // NONE, while "unknow" and any string not listed here, such as "5g", fall through to
        // UNKOWN.
        switch (NetworkUtils.getNetworkType()) {
            case "2g":
                netType = NetType._2G;
                break;
            case "3g":
                netType = NetType._3G;
                break;
            case "4g":
                netType = NetType._4G;
                break;
            case "wifi":
                netType = NetType.WIFI;
                break;
            case "no":
                netType = NetType.NONE;
                break;
            case "unknow":
            default:
                netType = NetType.UNKOWN;
                break;
        }
        return netType;
    }

    @Override
    public String getOSVersion() {
        return Utility.getSysVersion();
    }

    @Override
    public String getClientVersion() {
        return Utility.readFourDotVersionName();
    }

    @Override
    public String getPhoneModel() {
        return Utility.getDeviceModelName();
    }

    @Override
    public String getPhoneCUID() {
        return UrlProcessor.getInstance(this.mContext).getUid();
    }

    @Override
    public EventTracker getViewHolder(Context context, String appId, int position) {
        return new FeedFlowTracer(appId, position);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStateHelper.isLoggedIn();
    }

    @Override
    public void startSpeedLog(String key, String value) {
        // The null check guards only the speed logger; the performance flow calls below run
        // whether or not a logger exists.
        if (SpeedLogger.getInstance(this.mContext) != null) {
            SpeedLogger.getInstance(this.mContext).reset();
            SpeedLogger.getInstance(this.mContext).markStep(0);
        }
        // Clears the previous flow before asking for one under key, then records event "0" as the
        // start mark that onFeedStop's event "4" later closes.
        com.baidu.searchbox.home.PerformanceFlowUtil.clearFlow();
        com.baidu.searchbox.home.PerformanceFlowUtil.getFlow(key);
        com.baidu.searchbox.home.PerformanceFlowUtil.addEvent("0");
        // The video-detail performance flow is reset and fetched again, so a video-detail
        // measurement starts along with the new speed run.
        VideoDetailUbcUtils.resetPerformanceFlow();
        VideoDetailUbcUtils.getPerformanceFlow();
    }


    /**
     * Resets tracking and clears the speed flow without starting a new one. Unlike startSpeedLog,
     * no flow exists afterwards until one is created again.
     */
    @Override
    public void cancelSpeedLog() {
        if (SpeedLogger.getInstance(this.mContext) != null) {
            SpeedLogger.getInstance(this.mContext).reset();
        }
        com.baidu.searchbox.home.PerformanceFlowUtil.clearFlow();
    }

    @Override
    public void onFeedResume() {
        // Uses the video helper PerformanceFlowUtil imported above, a different class from the
        // fully qualified com.baidu.searchbox.home.PerformanceFlowUtil in the speed-log methods;
        // onFeedItemAction starts the same initFrame slot for video items.
        PerformanceFlowUtil.beginFlow();
        PerformanceFlowUtil.startSlot("initFrame", null);
    }

    @Override
    public void onFeedStart(Context context) {
        Intent intent = new Intent(context, SearchBoxSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears only bit 1, ending the interest-change refresh request, and leaves any other bit set
     * through addRefreshFlags in place.
     */
    @Override
    public void clearInterestRefreshFlag() {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d(TAG, "==removeNeedRefreshFlag==");
        }
        // Example: flags 5 (binary 101) become 4 (binary 100), so needsInterestRefresh turns false
        // while bit 4 stays.
        needRefreshFlags = needRefreshFlags & ~1;
    }

    @Override
    public boolean needsInterestRefresh() {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d(TAG, "==isNeedRefreshByInterestChange==");
        }
        // Tests bit 1 alone: flags 2 give false, flags 3 give true, whatever the other bits hold.
        return (needRefreshFlags & 1) == 1;
    }

    @Override
    public int getTtsStatus() {
        return FeedTTSDispatcher.getInstance().getTtsState();
    }

    @Override
    public boolean invokeCommand(Context context, String cmd) {
        // United-scheme commands go to the scheme dispatcher with source "inside" and any other
        // command goes to the general command runner. isCommandValid makes the same split to check
        // a command without running it, and handleUrl and openUrl both route through here.
        if (DispatchStatus.AbUtils.isUnitedScheme(cmd)) {
            return UnitedSchemeDispatcher.dispatch(context, Uri.parse(cmd), "inside");
        }
        return Utility.invokeCommand(context, cmd);
    }

    @Override
    public TabModelSource getTabModel() {
        return TabModelProvider.getInstance();
    }

    @Override
    public boolean isCommandValid(Context context, String cmd) {
        boolean z;
        if (DispatchStatus.AbUtils.isUnitedScheme(cmd)) {
            z = UnitedSchemeDispatcher.canDispatch(context, Uri.parse(cmd), "inside");
        } else {
            z = Utility.isCommandAvaliable(context, cmd);
        }
        return z;
    }

    @Override
    public String getIntentUrl(Intent intent) {
        // A null intent gives null. An empty or missing "url" extra falls back to
        // "bdsb_light_start_url", which may itself be absent, so the result can still be null.
        String url = null;
        if (intent != null) {
            url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                url = intent.getStringExtra("bdsb_light_start_url");
            }
        }
        return url;
    }

    @Override
    public SimpleArrayMap<String, FeedModelStore> getModelStores() {
        // A new map is built on each call with one entry, so a caller that changes it does not
        // affect later calls.
        SimpleArrayMap<String, FeedModelStore> map = new SimpleArrayMap<>(1);
        map.put("video", VideoFeedStatusSyncer.getInstance());
        return map;
    }

    @Override
    public String getSourceTag() {
        return BundleModelManager.getInstance().getBundleVersion("box.rnplugin.feedtab");
    }

    @Override
    public String getUid2() {
        return "intent";
    }

    @Override
    public String processUrl(String url) {
        // Lazy creation shared with getExtraParams and getCacheKey; once the field is set, all
        // three use the same processor.
        if (this.mBaiduIdentityManager == null) {
            this.mBaiduIdentityManager = UrlProcessor.getInstance(this.mContext);
        }
        return this.mBaiduIdentityManager.processUrl(url);
    }

    @Override
    public String getExtraParams() {
        if (this.mBaiduIdentityManager == null) {
            this.mBaiduIdentityManager = UrlProcessor.getInstance(this.mContext);
        }
        return this.mBaiduIdentityManager.getUid();
    }

    @Override
    public String getCacheDir(boolean external) {
        return external ? "1" : "0";
    }

    @Override
    public String getCacheKey(boolean external) {
        if (this.mBaiduIdentityManager == null) {
            this.mBaiduIdentityManager = UrlProcessor.getInstance(this.mContext);
        }
        return this.mBaiduIdentityManager.getApInfo(external, 8, "UTF-8");
    }

    @Override
    public boolean isTabVisible(String id) {
        // Reports whether id is among the new-tip keys kept in the card database, which setTabId
        // adds.
        return CardDBControl.getInstance(this.mContext).hasNewTipKey(id);
    }

    @Override
    public void setTabId(String id) {
        CardDBControl.getInstance(this.mContext).addNewTipKey(id);
    }

    @Override
    public FeedFlowView createFeedFlowView(Activity activity, String rootName, String jsCodeVersion, Bundle initialProps) {
        return new RNPageView();
    }

    /**
     * Closes the run begun in startSpeedLog by recording state 4 and event "4", the end
     * counterpart to the 0 and "0" set there.
     */
    @Override
    public void onFeedStop() {
        if (SpeedLogger.getInstance(this.mContext) != null) {
            SpeedLogger.getInstance(this.mContext).markStep(4);
        }
        com.baidu.searchbox.home.PerformanceFlowUtil.addEvent("4");
    }

    @Override
    public boolean isRefreshing() {
        return NightModeHelper.isNightMode();
    }

    @Override
    public Object getFeedHost() {
        return new FeedReactionListener();
    }

    @Override
    public VideoPlayer2 createVideoPlayer(Context context) {
        return new VideoPlayerWrapper(context);
    }

    @Override
    public VideoPlayer2 createVideoPlayer(Context context, AbsVPlayer.VPType type) {
        return new VideoPlayerWrapper(context, type);
    }

    @Override
    public void onFeedResumeCtx(Context context) {
        if (VideoPlayConfig.isIconEnabled()) {
            VideoDataManager.loadRecommendIfEmpty(1);
        }
    }


    @Override
    public void onFeedPauseCtx(Context context) {
        VideoDataManager.loadRecommendIfEmpty(0);
    }

    @Override
    public void handleArray(JSONArray arr) {
        VideoPlayConfig.prefetchVideo(arr);
    }

    @Override
    public void setAutoPlay(String channelId, boolean auto) {
        // getOrCreate can return a manager of another kind or null; the instanceof test also
        // rejects null, and only a VideoDataManager receives the auto-play setting, so other
        // channels are left unchanged.
        VideoBaseDataManager manager = VideoListFactory.getOrCreate(channelId);
        if (manager != null && manager instanceof VideoDataManager) {
            ((VideoDataManager) manager).setAutoPlayEnabled(auto);
        }
    }

    @Override
    public TabDataManager getTabDataManager() {
        return TabNavDataManager.getInstance();
    }

    @Override
    public void setWebDataFlag(String key, boolean value) {
        saveWebDataFlag(key, value);
    }

    /**
     * Static so it can be called without an instance. Booleans are stored as "1" or "0" strings in
     * the "feed_web_data" prefs; isBlocked reads them back and treats "0", a missing key or any
     * other value as false.
     */
    public static void saveWebDataFlag(String key, boolean value) {
        CardPrefs.getInstance(AppContextHolder.getAppContext(), "feed_web_data").
                putString(key, value ? "1" : "0");
    }

    @Override
    public TabDataManager getMultiTabDataManager() {
        return MultiTabItemDataManager.getInstance();
    }

    @Override
    public void onFeedDestroy(Context context) {
        // Hides the share panel only when it is showing, so a feed torn down with the panel open
        // does not leave it on screen.
        if (SocialShare.getInstance(context).isShowing()) {
            SocialShare.getInstance(context).hide();
        }
    }


    @Override
    public boolean isBlocked(String key) {
        return TextUtils.equals(CardPrefs.getInstance(this.mContext, "feed_web_data").getString(key, ""), "1");
    }

    @Override
    public void addBlocked(String key) {
        RNDelegateManager.getInstance().dispatchEvent(key);
    }

    @Override
    public void reportHomeRefreshClick(String key) {
        // Reports only for key "10"; a null, empty or other key returns before any JSON is built.
        if (TextUtils.isEmpty(key) || !TextUtils.equals(key, "10")) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", "home");
            object.put("type", "tab_clk_home");
            // Home state 0 is reported as "home" and every other state as "feed", the same test
            // isTabSelected uses.
            object.put("source", TabController.INSTANCE.getHomeState() == 0 ? "home" : "feed");
            object.put("value", "home_refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppContextHolder.DEBUG) {
            Log.d("dht", "首页熊掌tab 点击UBC = " + object.toString());
        }
        UBC.onEvent("505", object.toString());
    }

    @Override
    public void onUbcEvent(String id, Map<String, String> map, String frameSource) {
        // frame_source is added only when frameSource is non-empty, and a map is created if none
        // was given. A caller's map is changed in place, and with an empty frameSource a null map
        // is passed on as null.
        if (!TextUtils.isEmpty(frameSource)) {
            if (map == null) {
                map = new HashMap<>(1);
            }
            map.put("frame_source", frameSource);
        }
        UBC.onEvent(id, map);
    }

    @Override
    public void addStatEvent(String value, String values, String fromApp) {
        UBC.onEvent(value, values);
    }

    @Override
    public void addStatRecord(String key, String value, String time) {
        StatisticsLogger.logEvent(value, key, time);
    }


    /**
     * An empty title falls back to the app name, and an empty icon URL is passed as null.
     * openLink builds its arguments the same way and differs only in the numeric argument and the
     * final tag.
     */
    @Override
    public void openPage(Context context, String url, String shareContent, String title) {
        String defaultTitle = TextUtils.isEmpty(title) ? this.mContext.getResources().getString(R.string.app_name) : title;
        // An empty shareContent becomes null, so the share panel gets null rather than an empty
        // string for that field.
        String defaultShareContent = TextUtils.isEmpty(shareContent) ? null : shareContent;
        shareSync(context, defaultTitle, ShareUtils.getShareContent(context, "", false),
                url, defaultShareContent, 4, "light_baidumedia");
    }

    @Override
    public void openLink(Context context, String url, String shareContent, String title) {
        String defaultTitle = TextUtils.isEmpty(title) ? this.mContext.getResources().getString(R.string.app_name) : title;
        String defaultShareContent = TextUtils.isEmpty(shareContent) ? null : shareContent;
        shareSync(context, defaultTitle, ShareUtils.getShareContent(context, "", false),
                url, defaultShareContent, 1, "other_image");
    }

    /** Opens the share panel for a page: its title, text, link, icon (may be null) and share type. */
    private static void shareSync(Context context, String title, String content, String url, String iconUrl,
                                  int shareType, String source) {
        BaiduShareContent shareContent = new BaiduShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setLinkUrl(url);
        shareContent.setIconUrl(iconUrl);
        shareContent.setShareType(shareType);
        shareContent.setSource(source);
        ShareUtils.shareSync(context, null, shareContent, null);
    }

    @Override
    public CookieManager getCookieManager(boolean needCookie, boolean syncCache) {
        // A new cookie manager is returned per call, set up by the two flags; nothing is cached
        // here.
        return new SearchBoxCookieManager(needCookie, syncCache);
    }

    @Override
    public void reportEvent(String appId, String fromId, String logId, String behaviorId, String logExt) {
        MiniVideoStatistics.logChannelEvent(appId, fromId, logId, behaviorId, logExt);
    }

    @Override
    public void openFeedDetail(Context context, FeedBaseModel model, String scene) {
        MiniVideoStatistics.shareVideo(context, model, scene);
    }

    @Override
    public FeedFlowView getFeedListener() {
        return new MiniVideoFeedPageView(3);
    }

    @Override
    public void removeLandingCache(Context context, String path) {
        LandingCacheUtil.removeLandingAsync(context, path);
    }

    @Override
    public void onFeedCreate(Context context) {
        // Clears every landing cache in the background when the feed is created, while
        // removeLandingCache drops one path.
        LandingCacheUtil.clearAllAsync(context);
    }

    @Override
    public String getHeaderValue(String value) {
        return StringConverter.convert(value);
    }

    @Override
    public String getChannelId() {
        return NovelUtility.buildShelfJson(FeedState.getAppContext());
    }

    @Override
    public FeedFlowCallback getFeedController() {
        return FeedTTSDispatcher.getInstance();
    }

    @Override
    public void openNovelBookshelf() {
        // The bookshelf tab is chosen by its enum ordinal, so reordering NovelTabs changes which
        // tab this command opens.
        String channelCmd = NovelUtility.buildNovelTabCommand(NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal(), "feednovelerror");
        Utility.invokeCommand(this.mContext, channelCmd);
    }

    @Override
    public ArrayList<String> getCachedIds() {
        // Returns null, not an empty list, when no tabs are visible. Null tabs and tabs with empty
        // ids are skipped, so the list can still come back empty when every tab is skipped.
        ArrayList<String> appIds = null;
        List<TabInfo> list = TabNavDataManager.getInstance().getVisibleTabs(this.mContext);
        if (list != null && list.size() > 0) {
            appIds = new ArrayList<>();
            for (TabInfo tab : list) {
                if (tab != null && !TextUtils.isEmpty(tab.mId)) {
                    appIds.add(tab.mId);
                }
            }
        }
        return appIds;
    }

    @Override
    public Map<String, Boolean> getReadStates() {
        // Always returns a map, empty when no tabs are visible; if two tabs share an id, the later
        // tab's flag is the one kept.
        Map<String, Boolean> map = new HashMap<>();
        List<TabInfo> list = TabNavDataManager.getInstance().getVisibleTabs(this.mContext);
        if (list != null && list.size() > 0) {
            for (TabInfo tab : list) {
                map.put(tab.mId, tab.mStateFlag);
            }
        }
        return map;
    }

    @Override
    public boolean isTabSelected() {
        return TabController.INSTANCE.getHomeState() == 0;
    }

    @Override
    public boolean hasNewContent() {
        return HomeTabBubbleManager.isBubbleShowing();
    }

    @Override
    public void showBubble(JSONObject json) {
        RxBus.unregisterInternal(new HomeTabBubbleManager.BubbleEvent(5, json));
    }

    @Override
    public boolean isFeedVisible() {
        // True only when the home feed view exists and its scroll event source is 1; with no view
        // the result is false.
        boolean z = false;
        HomeFeedView view = (HomeFeedView) AppContextHolder.getFeedView();
        if (view != null) {
            if (view.getScrollEventSource() == 1) {
                z = true;
            }
            return z;
        }
        return false;
    }

    /**
     * ORs the bits of x into the shared static flags without clearing any others. Only clearInterestRefreshFlag
     * removes a bit, and only bit 1, so any other bit set here stays set for the life of the
     * process.
     */
    @Override
    public void addRefreshFlags(int x) {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d(TAG, "==addNeedRefreshFlag==" + x);
        }
        // Example: flags 2 with x 1 give 3, after which needsInterestRefresh returns true until
        // clearInterestRefreshFlag runs.
        needRefreshFlags = x | needRefreshFlags;
    }

    @Override
    public Uri continueDownload(Context context, Uri uri, DownloadListener listener) {
        // Any null argument returns null without touching the download. Otherwise an observer that
        // wraps listener with context is registered against the app context, the download is
        // resumed, and the same uri is returned.
        if (!(context == null || uri == null || listener == null)) {
            DownloadClient client = DownloadClient.getInstance(this.mContext, this.mContext.getPackageName());
            FeedDownloadListener wrapListener = new FeedDownloadListener(context, listener);
            if (wrapListener != null) {
                client.registerObserver(this.mContext, uri, wrapListener);
            }
            // Registration comes before resuming, so the observer is already in place when the
            // download restarts.
            resumeDownload(uri);
        } else {
            uri = null;
        }
        return uri;
    }

    @Override
    public Uri startDownload(Context context, String subtitle, ContentValues initialValues, DownloadListener listener) {
        Uri result = null;
        // Needs a non-null context and listener and a non-empty subtitle, otherwise null is
        // returned and nothing starts. subtitle goes to doDownload as its first argument, and the
        // uri it returns is both where the observer is registered and the result.
        if (!(context == null || TextUtils.isEmpty(subtitle) || listener == null)) {
            DownloadClient client = DownloadClient.getInstance(this.mContext, this.mContext.getPackageName());
            result = client.doDownload(subtitle, null, null, false, false, false, false, initialValues);
            FeedDownloadListener wrapListener = new FeedDownloadListener(context, listener);
            if (wrapListener != null) {
                client.registerObserver(this.mContext, result, wrapListener);
            }
        }
        return result;
    }

    @Override
    public boolean cancelDownload(Uri id) {
        if (this.mContext == null || id == null) {
            return false;
        }
        // Cancels the transfer and then deletes its record. The result is true whenever both calls
        // were made, not a report of what the client did.
        DownloadClient.getInstance(this.mContext, this.mContext.getPackageName()).cancelDownload(id);
        DownloadClient.getInstance(this.mContext, this.mContext.getPackageName()).deleteDownload(this.mContext, id);
        return true;
    }

    @Override
    public boolean pauseDownload(Uri id) {
        if (id == null) {
            return false;
        }
        // Returns true as soon as the request is passed to the client, not when the download has
        // actually paused; resumeDownload behaves the same way.
        DownloadClient.getInstance(this.mContext, this.mContext.getPackageName()).pauseDownload(id);
        return true;
    }

    @Override
    public boolean resumeDownload(Uri id) {
        if (id == null) {
            return false;
        }
        DownloadClient.getInstance(this.mContext, this.mContext.getPackageName()).resumeDownload(id);
        return true;
    }

    /**
     * Reads the _data column of the first row at uri and makes a File from it. A null context,
     * resolver or cursor, an empty cursor or an empty path all give null.
     */
    @Override
    public File resolveFile(Context context, Uri uri) {
        Uri id;
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }
        // The cursor may be null, so each later step checks it. It is closed on every path after
        // the query, and a failure to close is only printed.
        Cursor cursor = resolver.query(uri, new String[]{"_id", "_data"}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String filename = cursor.getString(cursor.getColumnIndex("_data"));
            if (TextUtils.isEmpty(filename)) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            // The stored path becomes the File path. For example a _data value "/sdcard/a.apk"
            // gives new File("/sdcard/a.apk").
            id = Uri.parse(filename);
        } else {
            id = null;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (id != null) {
            String file = id.toString();
            if (!TextUtils.isEmpty(file)) {
                return new File(file);
            }
        }
        return null;
    }

    @Override
    public void processFileUriIntent(Context context, File file, Intent intent) {
        Utility.processFileUriIntent(context, file, intent);
    }

    @Override
    public boolean isFontLarge() {
        return BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized();
    }

    @Override
    public void requestData(Context context, String appKey, String url, ResultCallback callback) {
        AppLauncher.getInstance().openApp(context, appKey, url, true, callback);
    }


    public void setFontSize(int fontSize) {
        FeedState.setFontSizeLevel(fontSize);
    }

    public void registerEventListener() {
        RxBus.subscribeStickyDefault(
                this,
                AppEvent.class,
                new FeedEventSubscriber(this)
        );
    }

    /**
     * Only type 1 is handled, and its data must be an Integer font level. Data of another type is
     * caught as ClassCastException and ignored, with the trace printed only in debug builds, and
     * every other event type is ignored.
     */
    public void onEvent(AppEvent event) {

        if (event.type == 1) {
            try {
                FeedState.setFontSizeLevel((Integer) event.data);
                if (FeedState.GLOBAL_DEBUG) {
                    Log.d("feedContext", "receive font size change in feedContext");
                }
            } catch (ClassCastException e) {
                if (FeedState.GLOBAL_DEBUG)
                    e.printStackTrace();
            }
        }
    }

    @Override
    public void setScrollY(int y) {
        RNDelegateManager.getInstance().dispatchPageScrollStateChanged(y);
    }

    @Override
    public SwitchConfig getSwitchConfig() {
        return FeedSwitches.getInstance();
    }

    @Override
    public FeedStateListener getFeedStateListener() {
        return SpeedStats.getInstance();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Opens the multi-tab manager from the app context. A non-empty bundle is copied in as
        // extras, while a null or empty bundle starts the screen with no extras.
        Intent intent = new Intent(AppRuntime.getAppContext(), MultiTabManagerActivity.class);
        if (bundle != null && bundle.size() > 0) {
            intent.putExtras(bundle);
        }
        Utility.startActivitySafely(AppRuntime.getAppContext(), intent);
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return SizeUtils.isWifiAutoPlayEnabled();
    }

    @Override
    public boolean isPreloadEnabled() {
        return FreeInfoHelper.isSimCardAvailable();
    }

    @Override
    public void launchPage(Context context, String path) {
        FreeInfoHelper.showFreeInfoIfNeeded(context, path);
    }

    @Override
    public EventTracker createEventTracker(Context context, String appId) {
        return new FeedFlowTracer(appId);
    }

    @Override
    public void onFeedItemAction(FeedBaseModel model, int libs) {
        if (model != null) {
            // An item counts as video when its news data has type "video" or its template is one
            // of six video layouts (mute auto, tab, image1, micro, mini, feed mini). Such an item
            // starts the initFrame slot as onFeedResume does, and a null model does nothing.
            boolean playTime = ((model.itemData != null && (model.itemData instanceof FeedItemDataNews) &&
                    TextUtils.equals(((FeedItemDataNews) model.itemData).type, "video")) ||
                    TextUtils.equals(model.templateId, FeedLayout.MUTE_AUTO_VIDEO.getName()) ||
                    TextUtils.equals(model.templateId, FeedLayout.TABVIDEO.getName()) ||
                    TextUtils.equals(model.templateId, FeedLayout.IMAGE1_VIDEO.getName())) ||
                    TextUtils.equals(model.templateId, FeedLayout.MICRO_VIDEO.getName()) ||
                    TextUtils.equals(model.templateId, FeedLayout.MINI_VIDEO.getName()) ||
                    TextUtils.equals(model.templateId, FeedLayout.FEED_MINI_VIDEO.getName());
            if (playTime) {
                PerformanceFlowUtil.beginFlow();
                PerformanceFlowUtil.startSlot("initFrame", null);
            }
        }
    }

    @Override
    public void saveFavor(FeedBaseModel model, FeedBarView.OnFavorChangeListener listener) {
        // model and its itemData are dereferenced without checks. Without a bar or favourite
        // nothing happens and the listener is not called, and a favourite that parses to null or
        // is invalid shows the save-failure toast instead.
        if (model.itemData.bar != null && model.itemData.bar.favourite != null) {
            String favorKey = model.itemData.bar.favourite.key;
            FavorModel favorModel = FavorModel.fromJson(model.itemData.bar.favourite.content, favorKey, "");
            if (favorModel == null || favorModel.isInvalid()) {
                Utility.showSingleToast(FeedState.getAppContext(), FeedState.getAppContext().getString(R.string.feed_save_fail));
            } else {
                // Save in the background, then report the result back on the UI thread.
                Observable.just("").subscribeOn(Schedulers.io()).map(new FavorSaveFunc(this, favorModel)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BarStateSubscriber(this, listener));
            }
        }
    }

    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(this.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isWebpSupported() {
        return WebpUtils.isWebpSupported();
    }

    @Override
    public void shareFeed(Context context, FeedBaseModel model, String shareId) {
        MiniVideoStatistics.shareVideo(context, model, shareId);
    }

    /**
     * The home feed handles no combined-card click itself, so each item's own command runs.
     */
    @Override
    public boolean interceptClick(FeedBaseModel model) {
        return false;
    }

    /**
     * The home feed sits in HomeScrollView, which takes the nested scrolls of its pages.
     */
    @Override
    public boolean isNestedScrollDisabled() {
        return false;
    }

    @Override
    public void stopAllVideos() {
        // The key set is copied before the loop, so the loop is not disturbed if stop changes the
        // players map.
        VideoPlayController controller = VideoPlayController.getInstance();
        for (String key : new ArrayList<>(controller.players.keySet())) {
            controller.stop(key);
        }
    }

    @Override
    public String getBookShelfJson() {
        return NovelUtility.buildShelfJson(this.mContext);
    }

    /** The home app hands the feed no extra service. */
    @Override
    public FeedService getFeedService() {
        return null;
    }

    /** The feed's tabs come from getTabDataManager; no separate provider is handed in. */
    @Override
    public TabDataProvider getTabDataProvider() {
        return null;
    }

    @Override
    public TabDataProvider getDefaultTabDataProvider() {
        return null;
    }

    @Override
    public boolean handleUrl(Context context, String url) {
        // Same routing as invokeCommand; openUrl below throws the boolean result away.
        return invokeCommand(context, url);
    }

    @Override
    public void openUrl(Context context, String url) {
        invokeCommand(context, url);
    }

    /** The home app gives the feed none of its own schemes to handle. */
    @Override
    public boolean isSchemeA(Uri uri) {
        return false;
    }

    @Override
    public boolean isSchemeB(Uri uri) {
        return false;
    }

    @Override
    public boolean isSchemeC(Uri uri) {
        return false;
    }

    /** Posts the body to url in the background, with the params added to the url; the answer is not read. */
    @Override
    public void sendRequest(String url, Map<String, String> params, String body) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // A null body is sent as an empty text/plain body, so the request is always a POST.
        final Request request = new Request.Builder().url(builder.build().toString())
                .post(RequestBody.create(MediaType.parse("text/plain"), body == null ? "" : body)).build();
        // A new OkHttpClient is built for each call. A failure is dropped, and a response is
        // closed right away to free its connection, since the answer is never read.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    @Override
    public String getLocation(boolean request) {
        // Asks for WGS84 coordinates, with request passed through to the location manager. The
        // result is longitude then latitude joined by a comma, such as "10.5,20.25", or null when
        // no location is known.
        SearchBoxLocationManager.LocationInfo info = SearchBoxLocationManager.getInstance(this.mContext)
                .getLocationInfo(request, SearchBoxLocationManager.COOR_TYPE_WGS84);
        return info == null ? null : info.longitude + "," + info.latitude;
    }
}
