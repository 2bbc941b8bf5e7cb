/*
 * Declares, as an abstract class whose methods are all abstract, the services that feed code asks
 * of the app that hosts it: opening urls and pages, downloads, video players, statistics, tab
 * data, cookies, device facts and lifecycle callbacks. A concrete subclass must supply every
 * method, because none of them has a body here. The only concrete code is the NetType enum, which
 * pairs each connection kind with a short text label and is the type that getNetType returns. The
 * class holds no instance state, so any state shared between these calls lives in the subclass.
 */
package com.baidu.searchbox.feed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;

import com.baidu.searchbox.feed.ad.util.DownloadListener;
import com.baidu.searchbox.feed.ad.util.ResultCallback;
import com.baidu.searchbox.feed.config.SwitchConfig;
import com.baidu.searchbox.feed.data.FeedModelStore;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.EventTracker;
import com.baidu.searchbox.feed.service.FeedService;
import com.baidu.searchbox.feed.tab.data.TabDataProvider;
import com.baidu.searchbox.feed.tab.model.TabDataManager;
import com.baidu.searchbox.feed.tab.model.TabModelSource;
import com.baidu.searchbox.feed.template.FeedBarView;
import com.baidu.searchbox.feed.util.FeedStateListener;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowCallback;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No constructor is declared, so Java gives it an implicit no-argument constructor and a subclass
 * needs no super call with arguments.
 */
public abstract class IFeedContext {
    /**
     * It is static and has no initializer, so it holds null unless code elsewhere assigns it. The
     * enum below has a field of the same name and type.
     */
    public static Interceptable $ic;

    /**
     * The label in type differs from the constant name in case and, for the cellular kinds, in the
     * leading underscore. Code that needs text should read type rather than name().
     */
    public enum NetType {
        NONE("no"),
        WIFI("wifi"),
        /**
         * The underscore is needed because a Java identifier cannot begin with a digit. The label
         * drops it, so _2G carries "2g".
         */
        _2G("2g"),
        _3G("3g"),
        _4G("4g"),
        /**
         * The name and the label are spelled as shown, so code that matches on the label must
         * compare against this exact text.
         */
        UNKOWN("unknow");
        
        public static Interceptable $ic;
        /**
         * It is final and set once in the constructor, so a constant's label cannot change after
         * the enum is loaded.
         */
        public final String type;

        /**
         * An enum constructor can only be private, so the labels are fixed to the six constants
         * above.
         */
        private NetType(String type) {
            this.type = type;
        }
    }

    public abstract FeedStateListener getFeedStateListener();

    public abstract FeedService getFeedService();

    public abstract boolean handleUrl(Context context, String url);

    public abstract void openUrl(Context context, String url);

    public abstract EventTracker createEventTracker(Context context, String key);

    public abstract void launchPage(Context context, String url);

    public abstract void addBlocked(String id);

    public abstract String getClientVersion();

    public abstract ArrayList<String> getCachedIds();

    public abstract String getCacheDir(boolean create);

    public abstract String getCacheKey(boolean withVersion);

    public abstract String getChannelId();

    public abstract String getExtraParams();

    public abstract FeedFlowView getFeedListener();

    public abstract Object getFeedHost();

    public abstract FeedFlowCallback getFeedController();

    public abstract void startSpeedLog(String url, String value);

    public abstract CookieManager getCookieManager(boolean isWeb, boolean isPersist);

    public abstract String getHeaderValue(String key);

    public abstract String getIntentUrl(Intent intent);

    /**
     * This overloads the two-argument createVideoPlayer further down. The compiler picks between
     * them by whether a player type is passed.
     */
    public abstract VideoPlayer2 createVideoPlayer(Context context);

    public abstract int getTtsStatus();

    public abstract String getOSVersion();

    public abstract String getPhoneCUID();

    public abstract String getPhoneModel();

    public abstract Map<String, Boolean> getReadStates();

    public abstract String getSourceTag();

    /** The novel bookshelf as JSON text, for the feed's bookshelf card. */
    public abstract String getBookShelfJson();

    public abstract TabDataProvider getTabDataProvider();

    /**
     * It has the same return type as getTabDataProvider. Whether the two return distinct objects
     * is left to the subclass.
     */
    public abstract TabDataProvider getDefaultTabDataProvider();

    public abstract SimpleArrayMap<String, FeedModelStore> getModelStores();

    public abstract boolean hasNewContent();

    public abstract void handleArray(JSONArray array);

    public abstract boolean isBlocked(String id);

    public abstract boolean isDebugMode();

    public abstract boolean isFeedVisible();

    public abstract boolean needsInterestRefresh();

    public abstract boolean isFontLarge();

    public abstract boolean isLoggedIn();

    public abstract boolean isNightMode();

    public abstract boolean isPreloadEnabled();

    public abstract boolean isRefreshing();

    public abstract boolean isSchemeA(Uri uri);

    public abstract boolean isSchemeB(Uri uri);

    public abstract boolean isSchemeC(Uri uri);

    public abstract boolean invokeCommand(Context context, String command);

    /**
     * Withdraws the interest-change refresh request once the feed has refreshed for it. The
     * pause callback is onFeedPauseCtx further down.
     */
    public abstract void clearInterestRefreshFlag();

    /**
     * Unlike onFeedResumeCtx further down, it takes no Context, so an implementation gets no
     * Context from the caller here.
     */
    public abstract void onFeedResume();

    public abstract void cancelSpeedLog();

    public abstract void onRestoreState(Bundle bundle);

    public abstract void processFileUriIntent(Context context, File file, Intent intent);

    public abstract String processUrl(String url);

    public abstract void openNovelBookshelf();

    public abstract void reportHomeRefreshClick(String id);

    public abstract TabModelSource getTabModel();

    public abstract String getUid2();

    public abstract void openFeedDetail(Context context, FeedBaseModel model, String source);

    /**
     * Resumes the download with a ready Uri and tells the listener; startDownload starts one from a
     * URL string plus ContentValues. Both return a Uri.
     */
    public abstract Uri continueDownload(Context context, Uri uri, DownloadListener listener);

    /**
     * It takes the same Uri type that startDownload and continueDownload return, so the Uri they
     * hand back can be passed here, or to pauseDownload or resumeDownload, to address that
     * download.
     */
    public abstract boolean cancelDownload(Uri id);

    public abstract boolean pauseDownload(Uri id);

    public abstract boolean resumeDownload(Uri id);

    public abstract Uri startDownload(Context context, String url, ContentValues values, DownloadListener listener);

    public abstract VideoPlayer2 createVideoPlayer(Context context, AbsVPlayer.VPType type);

    public abstract FeedFlowView createFeedFlowView(Activity activity, String channelId, String from, Bundle extras);

    public abstract void onFeedItemAction(FeedBaseModel model, int action);

    public abstract void saveFavor(FeedBaseModel model, FeedBarView.OnFavorChangeListener listener);

    /**
     * The outcome goes to a ResultCallback. sendRequest below returns nothing and takes no
     * callback, so its caller gets no response through it.
     */
    public abstract void requestData(Context context, String url, String params, ResultCallback callback);

    public abstract void sendRequest(String url, Map<String, String> params, String body);

    public abstract void addStatEvent(String id, String type, String value);

    /**
     * It has the same parameters as addStatEvent, so calling the wrong one still compiles. Only
     * the name tells them apart.
     */
    public abstract void addStatRecord(String id, String type, String value);

    /**
     * It returns the same EventTracker type as createEventTracker and takes an extra int type
     * argument.
     */
    public abstract EventTracker getViewHolder(Context context, String key, int type);

    /**
     * This is one of six lifecycle callbacks, together with onFeedStart, onFeedResumeCtx,
     * onFeedPauseCtx, onFeedStop and onFeedDestroy. Nothing in this abstract class enforces an
     * order among them.
     */
    public abstract void onFeedCreate(Context context);

    public abstract void onFeedDestroy(Context context);

    public abstract void onFeedPauseCtx(Context context);

    public abstract void onFeedResumeCtx(Context context);

    public abstract void onFeedStart(Context context);

    /**
     * Of the six lifecycle callbacks, it is the only one without a Context parameter.
     */
    public abstract void onFeedStop();

    public abstract void openLink(Context context, String url, String source, String extra);

    /**
     * It has the same parameter list as openLink, so the compiler cannot catch one used in place
     * of the other.
     */
    public abstract void openPage(Context context, String url, String source, String extra);

    public abstract void showBubble(JSONObject object);

    public abstract File resolveFile(Context context, Uri uri);

    public abstract void setAutoPlay(String key, boolean value);

    public abstract void setWebDataFlag(String key, boolean value);

    public abstract void addRefreshFlags(int x);

    public abstract void setScrollY(int y);

    public abstract void setTabId(String tabId);

    public abstract boolean isTabSelected();

    public abstract boolean isTabVisible(String tabId);

    /**
     * It is declared to return one of the NetType constants, and the type field on that constant
     * gives its text form.
     */
    public abstract NetType getNetType();

    public abstract void reportEvent(String id, String type, String from, String page, String value);

    /**
     * Of the statistics methods here, only this one takes a parameter map plus a frame source.
     * addStatEvent and addStatRecord take three strings, and reportEvent takes five.
     */
    public abstract void onUbcEvent(String id, Map<String, String> map, String frameSource);

    public abstract boolean isCommandValid(Context context, String cmd);

    public abstract SwitchConfig getSwitchConfig();

    public abstract void removeLandingCache(Context context, String path);

    /**
     * It has the same return type as getMultiTabDataManager, and nothing here separates the two
     * but their names. Which manager a caller receives depends on the subclass.
     */
    public abstract TabDataManager getTabDataManager();

    public abstract TabDataManager getMultiTabDataManager();

    /** The device's android id, sent to the video servers with their requests. */
    public abstract String getAndroidId();

    /** True when the device decodes WebP, so image urls may ask for it. */
    public abstract boolean isWebpSupported();

    /** Shares one feed item straight to the named share target. */
    public abstract void shareFeed(Context context, FeedBaseModel model, String shareId);

    /** True when the host handles the click on an item of a combined card itself. */
    public abstract boolean interceptClick(FeedBaseModel model);

    /** True when the no-data page must not hand its scrolls to the parent that holds the feed. */
    public abstract boolean isNestedScrollDisabled();

    /** Stops every feed video that is playing. */
    public abstract void stopAllVideos();

    /** The last location fix as "longitude,latitude", or null with none; request asks for a fresh fix then. */
    public abstract String getLocation(boolean request);
}
