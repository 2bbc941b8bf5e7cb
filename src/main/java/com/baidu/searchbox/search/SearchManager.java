package com.baidu.searchbox.search;

import android.content.ActivityNotFoundException;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.AddShortcutTransaction;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.net.parser.DefaultResponseParser;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.search.preset.SearchStateEvent;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts web searches from the search box and the other entries (result page URL of the current
 * search type), records them in the search history (locally, and on the server when history sync
 * is on) and reports search clicks.
 */
public final class SearchManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "SearchManager";

    /** The image search page; the picture's URL is appended, encoded. */
    public static final String IMAGE_SEARCH_URL = "https://image.search.example/n/searchbyimage?queryImageUrl=";
    /** The source under which a page's resources are dug from the browser. */
    public static final String DIG_SOURCE = "searchbox_dig";
    /** The history source of typed queries. */
    private static final String WEB_SOURCE = "web";
    /** The image search plugin, which recognizes a picture and answers with its result URL. */
    private static final String IMAGE_SEARCH_PLUGIN = "com.baidu.search.plugins.barcode";
    private static final String PREF_HIS_SYNC = "search_his_sync_switch";

    /** Where searchByImage is started from. */
    public enum ImageSource {
        LIGHTAPP
    }

    /** The query that was searched last. */
    public static String mQuery = "";
    /** When the user began typing or focused the box, for the input time statistic. */
    public static long inputStartTime;
    /** When the last search was launched. */
    public static long searchStartTime;
    /** Set when the mobile prelink page failed to load. */
    public static boolean sPrelinkFailed;
    private static String sCurrentSource;

    private SearchManager() {
    }

    /** Searches the query with the default search type; extParam and extraHeader may be null. */
    public static void startSearch(Context context, String query, String searchSource, boolean newWindow,
            Map<String, String> extParam, Map<String, String> extraHeader) {
        launchSearch(context, query, "", searchSource, newWindow, null, extParam);
    }

    /**
     * Opens a suggestion the user picked: a local item (an app, a contact, a bookmark) opens its
     * content uri in the app that shows it; an item with a page opens the page; any other item
     * searches its query.
     */
    public static void launchSuggestion(Context context, SuggestionItem item, boolean newWindow) {
        if (context == null || item == null) {
            return;
        }
        String data = item.getIntentData();
        if (!TextUtils.isEmpty(data) && !data.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // No app shows this item: its page or its query is opened instead.
            }
        }
        String url = item.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Utility.loadSearchUrl(context, url, newWindow);
        } else {
            startSearch(context, item.getSearchQuery(), getSearchSource(), newWindow, null, null);
        }
    }

    /**
     * Opens the result page of the query: the default type's search URL with the query, the vertical
     * type, the source and the extra parameters; records it in the history unless in private mode.
     */
    public static void launchSearch(Context context, String query, String vType, String searchSource,
            boolean newWindow, List<String> sugParams, Map<String, String> params) {
        if (context == null || TextUtils.isEmpty(query)) {
            return;
        }
        String url = buildSearchUrl(context, query, vType, searchSource, sugParams, params);
        mQuery = query;
        searchStartTime = System.currentTimeMillis();
        RxBus.post(new SearchStateEvent(query));
        if (!PrivateModeControl.isNoHistory(context)) {
            addHistory(query, context);
        }
        Utility.loadSearchUrl(context, url, newWindow);
    }

    /** Builds the result page URL of the query as launchSearch opens it, with the prefetch source. */
    public static String prefetchSearch(Context context, String query, int source, String searchSource,
            Map<String, String> params) {
        if (context == null || TextUtils.isEmpty(query)) {
            return null;
        }
        List<String> sugParams = new ArrayList<>();
        sugParams.add("pf=" + source);
        String url = buildSearchUrl(context, query, "", searchSource, sugParams, params);
        if (DEBUG) {
            Log.d(TAG, "prefetch " + url);
        }
        return url;
    }

    static String buildSearchUrl(Context context, String query, String vType, String searchSource,
            List<String> sugParams, Map<String, String> params) {
        StringBuilder url = new StringBuilder(getSearchEngineUrl()).append(encode(query));
        // Each parameter goes once under its name: a later one (the frame's own "sa") replaces an
        // earlier one, and the frame's timing points ({"id":..,"t":..}) go as one array, "prims".
        Map<String, String> all = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(vType)) {
            all.put("vtype", vType);
        }
        if (!TextUtils.isEmpty(searchSource)) {
            all.put("sa", searchSource);
        }
        if (sugParams != null) {
            JSONArray points = new JSONArray();
            for (String param : sugParams) {
                int split = param.indexOf('=');
                if (param.startsWith("{")) {
                    try {
                        points.put(new JSONObject(param));
                    } catch (JSONException e) {
                        // not a timing point: left out
                    }
                } else if (split > 0) {
                    all.put(param.substring(0, split), param.substring(split + 1));
                }
            }
            if (points.length() > 0) {
                all.put("prims", points.toString());
            }
        }
        if (params != null) {
            all.putAll(params);
        }
        for (Map.Entry<String, String> entry : all.entrySet()) {
            url.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return UrlProcessor.getInstance(context).processUrl(url.toString());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The search URL of the default search type, to which the encoded query is appended. */
    public static String getSearchEngineUrl() {
        return SearchCategoryControl.SearchableType.getDefault(AppContextHolder.getAppContext()).getSearchUrl();
    }

    /** The suggestion URL used when none has been saved: the search host's sug path. */
    public static String getDefaultSugUrl() {
        return AppConfig.getSearchHost() + "/su?action=opensearch&wd=";
    }

    /** True when the URL is on the search URL's host and path, that is a result page. */
    public static boolean isSearchResultUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri engine = Uri.parse(SearchCategoryControl.SearchableType.getDefault(context).getSearchUrl());
        Uri page = Uri.parse(url);
        return TextUtils.equals(engine.getHost(), page.getHost()) && TextUtils.equals(engine.getPath(), page.getPath());
    }

    /** The history source of the type: every source for the default type, else the type's id. */
    public static String getCategory(SearchCategoryControl.SearchableType type) {
        if (type == null || SearchCategoryControl.isDefaultType(type)) {
            return null;
        }
        return type.getId();
    }

    public static void setCurrentSource(String source) {
        sCurrentSource = source;
    }

    /** The source of the suggestion clicked last. */
    public static String getSearchSource() {
        return sCurrentSource;
    }

    /**
     * Puts a query searched from the feed source first in the feed history (kept in memory by
     * HisNetCacheManager); an earlier entry of the same query is dropped.
     */
    public static void addFeedHistory(String query, Context context) {
        if (context == null || TextUtils.isEmpty(query)) {
            return;
        }
        HisNetCacheManager cache = HisNetCacheManager.getInstance(context);
        SuggestionItem item = new SuggestionItem();
        item.setQuery(query);
        item.setText(query);
        item.markAsHistory();
        List<SuggestionItem> feedHistory = new ArrayList<>();
        feedHistory.add(item);
        List<SuggestionItem> old = cache.getFeedHistory();
        if (old != null) {
            for (SuggestionItem oldItem : old) {
                if (!TextUtils.equals(query, oldItem.getQuery())) {
                    feedHistory.add(oldItem);
                }
            }
        }
        cache.setFeedHistory(feedHistory);
    }

    /** Records a typed query in the history, and on the server when history sync is on. */
    public static void addHistory(String query, Context context) {
        addCommandHistory(query, context, 0, null, null, null, null);
    }

    /**
     * Records a query or command in the history: its entry (with icon, description, URL and extra
     * data of a command) and a click of it now.
     */
    public static void addCommandHistory(String query, Context context, int type, String icon,
            String description, String url, String extend) {
        if (context == null || TextUtils.isEmpty(query)) {
            return;
        }
        ContentValues shortcut = new ContentValues();
        shortcut.put("intent_key", query);
        shortcut.put("source", WEB_SOURCE);
        shortcut.put("title", query);
        shortcut.put("intent_query", query);
        shortcut.put("icon1", icon);
        shortcut.put("description", description);
        shortcut.put("description_url", url);
        shortcut.put("intent_extradata", extend);
        ContentValues click = new ContentValues();
        click.put("intent_key", query);
        click.put("query", query);
        click.put("hit_time", System.currentTimeMillis());
        click.put("source", WEB_SOURCE);
        HistoryControl control = HistoryControl.getInstance(context);
        control.runTransaction(new AddShortcutTransaction(control, shortcut, click));
        HistoryControl.setDataChanged(control, true);
        saveHistoryQuery(query, type);
    }

    /** Sends the query to the server history when sync is on; the answer adds it to the net cache. */
    public static void saveHistoryQuery(String query, int type) {
        if (TextUtils.isEmpty(query) || !PrivateModeControl.isHistorySyncEnabled()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("query", query);
            json.put("type", type);
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        List<ParamPair<String>> params = new ArrayList<>(1);
        params.add(new ParamPair<>("data", json.toString()));
        post(AppConfig.getHistorySaveUrl(), params, new SaveQueryResponseHandler(json.toString()));
    }

    private static void post(String url, List<ParamPair<String>> params, ResponseCallback2.ResponseCallbackAdapter callback) {
        Context context = AppContextHolder.getAppContext();
        Requester requester = new Requester(context);
        requester.setSkipResponse(true);
        RequestInfo requestInfo = new RequestInfo(UrlProcessor.getInstance(context).processUrl(url), (byte) 2);
        NetTaskResult result = new NetTaskResult<>(requestInfo, callback);
        requester.executeAsync(requestInfo, params, new DefaultResponseParser(), result);
    }

    /** Empties the local history and, when sync is on, the server history. */
    public static void clearAll() {
        HistoryControl.getInstance(AppContextHolder.getAppContext()).clearHistory();
        onHistoryCleared();
    }

    /** The local history was emptied: the server history is emptied too when sync is on. */
    public static void onHistoryCleared() {
        if (PrivateModeControl.isSyncAllowed()) {
            post(AppConfig.getHistoryClearUrl(), new ArrayList<ParamPair<String>>(), new ClearHistoryResponseHandler());
        }
    }

    /** The history changed (private mode, account): lists reload it, and it is synced when asked. */
    public static void refreshHistoryState(boolean sync) {
        HistoryControl.setDataChanged(HistoryControl.getInstance(AppContextHolder.getAppContext()), true);
        if (sync) {
            HistorySync.syncHistory(true);
        }
    }

    /** The server asks for a history sync. */
    public static void updateHisSync(boolean asynchronous) {
        HistorySync.syncHistory(asynchronous);
    }

    /** A page turns history sync on ("1") or off ("0"). */
    public static void setHistorySync(String value) {
        if (TextUtils.equals(value, "1") || TextUtils.equals(value, "0")) {
            PreferenceUtils2.setBoolean(PREF_HIS_SYNC, TextUtils.equals(value, "1"));
        }
    }

    /** Tells the search pages whether history is recorded, through the "nohistory" cookie. */
    public static void updateCookies(boolean flush) {
        Context context = AppContextHolder.getAppContext();
        String host = Uri.parse(getSearchEngineUrl()).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.setCookie(host, "nohistory=" + (PrivateModeControl.isNoHistory(context) ? "1" : "0"));
        if (flush) {
            cookies.flush();
        }
    }

    /** Counts a click on a suggestion that opens a link. */
    public static void logSuggestionClick(String link, Context context) {
        StatisticsHelper.onEvent(context, "015101", link);
    }

    /** Counts the opening of a suggested item with its statistic parameters. */
    public static void reportOpenItem(String tag, Context context, int type, String param1, String param2,
            String param3, String param4) {
        List<String> values = new ArrayList<>();
        values.add(tag);
        values.add(String.valueOf(type));
        values.add(param1);
        values.add(param2);
        values.add(param3);
        values.add(param4);
        StatisticsHelper.onEvent(context, "015102", values);
    }

    /** Counts a visit of a URL typed in the search box; value is its JSON. */
    public static void reportVisit(String value) {
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015103", value);
    }

    /** The image search page of a picture URL, or "" for a URL that is not on the network. */
    public static String getImageSearchUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || !(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            return "";
        }
        return IMAGE_SEARCH_URL + encode(imageUrl);
    }

    /** Counts an image search of a picture with where it came from. */
    public static void reportImageSearch(Context context, String searchUrl, String source, String from,
            String searchSource) {
        List<String> values = new ArrayList<>();
        values.add(from);
        values.add(source);
        values.add(searchSource);
        values.add(searchUrl);
        StatisticsHelper.onEvent(context, "015104", values);
    }

    /** Asks the image search plugin to recognize the picture; its answer goes to the listener. */
    public static void requestImageSearchUrl(Context context, String imageUrl, String source, String from,
            String searchSource, InvokeListener listener) {
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("imageUrl", imageUrl);
            params.put("source", source);
            params.put("from", from);
            params.put("search_source", searchSource);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        PluginInvoker.invokePlugin(context, IMAGE_SEARCH_PLUGIN, "directRecognizeBarcode", "searchbox:",
                params.toString(), null, new InvokeListener[]{listener});
    }

    /** Opens the image search page of a picture seen on a page. */
    public static void searchByImage(Context context, String imageUrl, String pageUrl, ImageSource source) {
        String url = getImageSearchUrl(imageUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reportImageSearch(context, url, source.name(), pageUrl, "");
        Utility.loadUrl(context, url, true, true);
    }
}
