/*
 * Fetches page "enhancement" data (stored entries, recommended search words and subscription
 * offers) for a browsed URL and keeps per-page state for the UI in static fields. requestDigData
 * checks the feature switch and a URL blacklist, then posts the page details as JSON
 * asynchronously; parsed results come back through handleData, which stores or caches them by page
 * URL and passes them to the caller's callback. Display tuning values sent by the server are saved
 * in default SharedPreferences and later read by the scroll, timeout and close-dialog helpers. The
 * blacklist and the recommend switch are loaded lazily into static fields on first use and
 * reloaded only as the rules below allow.
 */
package com.baidu.searchbox.search.enhancement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.SearchConfigUpdater;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.search.enhancement.data.ArrayEnhancementData;
import com.baidu.searchbox.search.enhancement.data.EnhancementContainer;
import com.baidu.searchbox.search.enhancement.data.EnhancementDataList;
import com.baidu.searchbox.search.enhancement.data.IEnhancementData;
import com.baidu.searchbox.search.enhancement.data.RecommendGuideData;
import com.baidu.searchbox.search.enhancement.data.SubscribeEnhancementData;
import com.baidu.searchbox.search.enhancement.data.SubscribeStateData;
import com.baidu.searchbox.search.enhancement.data.UrlState;
import com.baidu.searchbox.search.enhancement.parser.EnhancementResponseParser;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EnhancementManager {
    /**
     * Equals AppContextHolder.GLOBAL_DEBUG, since AND-ing with true leaves the value unchanged; it
     * gates only log output.
     */
    public static final boolean DEBUG =
            AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "SearchEnhancementManager";

    /**
     * Keyed by the page (pv) URL. handleData adds entries with state 0; getReadyEnhancement
     * returns only entries whose state is 1, and getEnhancement hides entries whose state is 2.
     */
    public static HashMap<String, UrlState> enhancementCache =
            new HashMap<String, UrlState>();

    /**
     * Holds URLs that are lowercased and then normalized; it stays null until loadBlacklist first
     * runs and is replaced as a whole when a newer version arrives.
     */
    public static HashSet<String> blacklist;

    /**
     * Version of the rules now held in blacklist; loadBlacklist rebuilds the set only when the
     * configured version is greater than this.
     */
    public static int blacklistVersion = 0;

    /**
     * Cached copy of the recommend preference: -1 means not read yet, 1 means on, 0 means off.
     */
    public static int recommendSwitchState = -1;

    private static final String KEY_RECENT_RECOMMEND_CLOSE_COUNTS =
        "key_recommend_words_close_count";

    private static final String KEY_SHOW_CHECKBOX = "key_show_recommend_checkbox";

    private static final String KEY_LOCAL_RECOMMEND_OFFSET =
            "se_enhance_recommend_offset";

    private static final String KEY_LOCAL_RECOMMEND_DEPTH =
            "se_enhance_recommend_depth";

    private static final String KEY_LOCAL_RECOMMEND_TIMEOUT =
            "se_enhance_recommend_timeout";

    private static final String KEY_LOCAL_RECOMMEND_CLOSETIMES =
            "se_enhance_recommend_closetimes";

    private static final String KEY_RECOMMEND_SWITCH =
            "search_enhancement_recommend_switch";

    /**
     * Receives the original URL, the pv URL and the parsed data from handleData. It is not called
     * when the data is dropped there.
     */
    public static interface SearchEnhancementCallback {

        public void onDataReady(String srcUrl, String pvUrl, IEnhancementData data);
    }


    /**
     * Private constructor, because every member is static and the class is never instantiated.
     */
    private EnhancementManager() {
    }

    /**
     * Returns without any request when the feature switch is off, the URL is empty or the
     * normalized URL is blacklisted. Otherwise the response is parsed by EnhancementResponseParser
     * and handed to a DigResponseHandler that carries the callback and both URLs.
     */
    public static void requestDigData(Context context, String url, String pvUrl,
                                      String encode, String title, String extraPageUrl, final SearchEnhancementCallback callback) {
        if (!isEnhancementEnabled(context) || TextUtils.isEmpty(url)) {
            return;
        }

        // The blacklist must be loaded before the contains check, because blacklist is null until
        // the first load.
        loadBlacklist(context);
        String nomarlUrl = normalizeUrl(url);
        // The blacklist stores entries lowercased before normalizing, while here normalizing comes
        // first. The results match because normalizeUrl only cuts at "?" and a trailing "/", and
        // neither is affected by case.
        if (blacklist.contains(nomarlUrl.toLowerCase())) {
            if (DEBUG) {
                Log.d(TAG, "url is in blacklist, do not dig url = " + nomarlUrl);
            }
            return;
        }
        String requestUrl = UrlProcessor.getInstance(context)
                .processUrl(AppConfig.getDigUrl());

        Requester<EnhancementDataList> requester =
                new Requester<EnhancementDataList>(context);
        RequestInfo requestInfo = new RequestInfo(requestUrl, (byte) 2);
        List<ParamPair<?>> params = new LinkedList<ParamPair<?>>();
        // extraPageUrl is sent as the "url_tag" value inside the "extent" object of the data
        // parameter.
        buildDigParams(context, url, pvUrl, encode, title, extraPageUrl, params);
        DigResponseHandler responseCallback = new DigResponseHandler(callback, context, url, pvUrl);
        NetTaskResult<EnhancementDataList> task = new NetTaskResult<EnhancementDataList>(requestInfo,
                responseCallback);

        requester.executeAsync(requestInfo, params, new EnhancementResponseParser(), task);
    }



    /**
     * Sends a fire-and-forget report of a user action on a recommended word. The request is still
     * sent if building the JSON fails; in that case it has no "data" parameter.
     */
    public static void reportUserAction(Context context, RecommendWordInfo wordInfo, int action, String sug) {
        String requestUrl = UrlProcessor.getInstance(context).processUrl(AppConfig.getActionReportUrl());
        Requester<EnhancementDataList> requester = new Requester<EnhancementDataList>(context);
        RequestInfo requestInfo = new RequestInfo(requestUrl, (byte) 2);
        List<ParamPair<?>> params = new LinkedList<ParamPair<?>>();
        buildActionParams(context, wordInfo, action, sug, params);
        ReportResponseHandler responseCallback = new ReportResponseHandler();
        NetTaskResult<EnhancementDataList> task = new NetTaskResult<EnhancementDataList>(requestInfo, responseCallback);
        requester.executeAsync(requestInfo, params, new EnhancementResponseParser(), task);
    }

    private static void buildActionParams(Context context, RecommendWordInfo wordInfo, int action, String sug, List<ParamPair<?>> params) {
        // Starts from the word's own JSON and adds the device uid, the action code and, when
        // present, the clicked suggestion.
        JSONObject data = wordInfo.toJson();
        try {
            data.put("cuid", UrlProcessor.getInstance(context).getUid());
            data.put("useraction", action);
            if (!TextUtils.isEmpty(sug)) {
                data.put("clicksug", sug);
            }
            params.add(new ParamPair<String>("data", data.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 保证多个推荐词结果，只留一个最高优先级  */
    public static void filterRecommendData(EnhancementDataList data) {
        if (null == data) {
            return;
        }
        List<IEnhancementData> dataList = data.getDataList();
        IEnhancementData lastData = null;
        int size = dataList.size();
        // Walks backwards, so removing index i never shifts the indexes still to be visited; only
        // the kept entry's index, held in size, can shift.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            // The first recommending entry found from the end becomes the current winner, and size
            // records its index.
            if (null == lastData
                    && dataList.get(i).getRecommendPriority() != IEnhancementData.RecommedPriority.NO_RECOMMEND.ordinal()) {
                lastData = dataList.get(i);
                size = i;
                continue;
            }
            IEnhancementData currentData = dataList.get(i);
            if (currentData.getRecommendPriority() != 0 && null != lastData) {
                if (lastData.getRecommendPriority() > currentData.getRecommendPriority()) {
                    // The current winner sits after i, so removing i moves it down by one; the
                    // decrement keeps size pointing at it.
                    dataList.remove(i);
                    size--;
                } else {
                    // An earlier entry with equal or higher priority replaces the winner: the old
                    // winner is removed at its recorded index and the new one is tracked at i.
                    dataList.remove(size);
                    lastData = currentData;
                    size = i;
                }
            }
        }
    }

    private static String normalizeUrl(String url) {
        int index = url.indexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return url;
    }

    /**
     * Reads the rules version from config, where a missing value counts as "0" and a non-numeric
     * value as 0. Version 0 uses the bundled asset and falls back to the cached download if the
     * asset is empty. Any other version reads only the cache.
     */
    private static void loadBlacklist(Context context) {
        int newVersion = 0;
        try {
            newVersion = Integer.parseInt(ConfigRequestBase.getString(context,
                    "seenhance_wblist_v", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String json = null;
        if (newVersion == 0) {
            // The asset is read on every call with version 0, even when the set is already loaded,
            // because this happens before the check under the lock.
            json = readPresetBlacklist(context);
        }

        // Class lock so that concurrent callers build the set only once and never see a
        // half-filled set assigned to blacklist.
        synchronized (EnhancementManager.class) {
            if (blacklist == null
                    || (newVersion > blacklistVersion)) {
                // The new empty set is assigned before any data is checked. If nothing can be read
                // or parsed, the set stays empty and blacklistVersion is unchanged, and it is not
                // retried until the version rises.
                blacklist = new HashSet<String>();

                if (TextUtils.isEmpty(json)) {
                    json = readBlacklistCache(context);
                }

                if (TextUtils.isEmpty(json)) {
                    return;
                }

                JSONArray array = null;
                try {
                    array = new JSONArray(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String url = array.optString(i);
                        if (!TextUtils.isEmpty(url)) {
                            blacklist.add(normalizeUrl(url.toLowerCase()));
                        }
                    }
                    // The version advances only after a successful parse, so a bad payload does
                    // not mark the newer version as applied.
                    blacklistVersion = newVersion;
                }
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private static String readPresetBlacklist(Context context) {
        // 读取preset/seenhance_blacklist.json文件
        String json = null;
        try {
            InputStream is =
                    context.getAssets().open("preset/seenhance_blacklist.json");
            json = Utility.getStringFromInput(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends every non-null result to the callback, except recommend data while recommending is off
     * and subscription data while its switch is off or the offer does not qualify. callback is
     * used without a null check, so callers must pass one.
     */
    protected static void handleData(Context context, String url, String pvUrl, IEnhancementData data, final SearchEnhancementCallback callback) {
        if (data != null) {
            if (data instanceof EnhancementContainer) {
                EnhancementContainer container = (EnhancementContainer) data;
                // Container results are persisted and listeners are notified; nothing is cached in
                // enhancementCache for them.
                saveEnhancementEntry(context, container.getArrayData());
            } else if (data instanceof RecommendGuideData) {
                // The server's tuning values are saved even when recommending is off, so the
                // stored settings stay current.
                saveRecommendParams(context, (RecommendGuideData)data);
                if (!isRecommendEnabled(context)) {
                    return;
                }
                JSONObject result = ((RecommendGuideData) data).getJson();
                if (result != null) {

                    JSONArray suglist = result.optJSONArray("suglist");
                    if (suglist != null && suglist.length() > 0) {
                        JSONArray validSugArray = new JSONArray();
                        for (int i = 0; i < suglist.length(); i++) {
                            JSONObject	sugData = suglist.optJSONObject(i);
                            // isNull is true both for a missing "sug" key and for a JSON null, so
                            // only entries that have a suggestion survive.
                            if (sugData != null && !sugData.isNull("sug")) {
                                validSugArray.put(sugData);
                            }
                        }

                        if (validSugArray.length() > 0) {
                            try {
                                result.put("suglist", validSugArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Reuses an existing cache entry for the page and creates one with
                            // state 0 only if none exists. An existing entry of another UrlState
                            // type is left as it was and gets no JSON.
                            UrlState state = enhancementCache.get(pvUrl);
                            if (null == state) {
                                state = new RecommendWordInfo();
                                state.setUrl(pvUrl);
                                state.setState(0);
                                enhancementCache.put(pvUrl, state);
                            }
                            if (null != state && state instanceof RecommendWordInfo) {
                                ((RecommendWordInfo)state).setJson(result);
                            }
                        }
                    }
                }
            } else if (data instanceof SubscribeEnhancementData) {
                if (!SubscribeDataLoader.isSubscribeSwitchOn()) {
                    return;
                }
                SubscribeEnhancementData subscribeData = (SubscribeEnhancementData) data;
                // Subscription offers with type 1, or whose subscribed flag is 0, are dropped
                // before the cache and the callback.
                if (subscribeData.getSubscribeType() == 1 || subscribeData.getSubscribed() == 0) {
                    if (DEBUG) {
                        Log.i(TAG, "subscribeData can not subs isSUBS:"
                                + subscribeData.getSubscribeType() + " ,setSubs:" + subscribeData.getSubscribed());
                    }
                    return;
                }
                SubscribeStateData subscribeStateData = new SubscribeStateData();
                subscribeStateData.setSubscribeData((SubscribeEnhancementData) data);
                subscribeStateData.setUrl(pvUrl);
                subscribeStateData.setState(0);
                // Replaces any previous entry for this page, including a recommend entry.
                enhancementCache.put(pvUrl, subscribeStateData);
            }

            // Also reached for recommend data that had no valid suggestions; that data was not
            // cached.
            callback.onDataReady(url, pvUrl, data);
        }
    }


    /**
     * 构建请求参数：
     * data: {"url", "word", "pv_url", "subscribe_switch", "guide_recommend_switch",
     *        "puid", "title", "extent":{"url_tag"}}，word、puid、title、extent可以为空
     * version: {"res_rec_v":{"menu_v"}}
     */
    private static void buildDigParams(Context context, String url,
                                       String pvUrl, String encode, String title, String urlTag,
                                       List<ParamPair<?>> params) {

        // Builds the "data" and "version" parameters. Only the url field is passed through
        // Utility.encodeUrl; pvUrl is sent as it was given.
        JSONObject data = new JSONObject();
        JSONObject versionInfo = new JSONObject();

        try {
            data.put("url", Utility.encodeUrl(url));

            if (!TextUtils.isEmpty(encode)) {
                data.put("word", encode);
            }
            data.put("pv_url", pvUrl);
            boolean isSubsSwitchOn = SubscribeDataLoader.isSubscribeSwitchOn();
            data.put("subscribe_switch", isSubsSwitchOn ? "1" : "0");
            data.put("guide_recommend_switch", isRecommendEnabled(context) ? "1" : "0");

            BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
            if (account != null && !TextUtils.isEmpty(account.uid)) {
                data.put("puid", account.uid);
            }

            if (!(title == null || "".equals(title))) {
                data.put("title", title);
            }

            if (!TextUtils.isEmpty(urlTag)) {
                JSONObject obj = new JSONObject();
                obj.put("url_tag", urlTag);
                data.put("extent", obj);
            }

            // "data" is added before the version JSON is built, so an exception after this point
            // leaves a list with "data" only.
            params.add(new ParamPair<String>("data", data.toString()));

            JSONObject menuVersion = new JSONObject();
            menuVersion.put("menu_v", getMenuVersion(context));

            versionInfo.put("res_rec_v", menuVersion);

            params.add(new ParamPair<String>("version", versionInfo.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu version already stored locally, sent so that the server can compare it.
     */
    private static long getMenuVersion(Context context) {
        return EnhancementStorage.getMenuVersion(context);
    }

    /**
     * Does nothing for null; otherwise stores the data and then notifies listeners, in that order,
     * so listeners read the new data.
     */
    public static void saveEnhancementEntry(Context context, ArrayEnhancementData arrayData) {
        if (arrayData != null) {
            EnhancementStorage.saveEnhancementData(arrayData, context);
            EnhancementStorage.notifyDataChanged(context);
        }
    }

    /**
     * Values of -1 or less leave the previously stored setting unchanged. commit() writes
     * synchronously. The display start becomes the scroll offset and the cache time becomes the
     * close-count limit used below.
     */
    public static void saveRecommendParams(Context context, RecommendGuideData dData) {
        if(null != context && null != dData) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            if (dData.getDisplayStart() > -1) {
                editor.putLong(KEY_LOCAL_RECOMMEND_OFFSET,dData.getDisplayStart());
            }
            if (dData.getDisplayEnd() > -1) {
                editor.putLong(KEY_LOCAL_RECOMMEND_DEPTH,dData.getDisplayEnd());
            }
            if (dData.getTimeout() > -1) {
                editor.putLong(KEY_LOCAL_RECOMMEND_TIMEOUT, dData.getTimeout());
            }
            if (dData.getCacheTime() > -1) {
                editor.putLong(KEY_LOCAL_RECOMMEND_CLOSETIMES, dData.getCacheTime());
            }
            editor.commit();

        }
    }

    /**
     * Reads the preference (default on) only once; after that, only setRecommendEnabled changes
     * the cached answer.
     */
    public static boolean isRecommendEnabled(Context context) {
        boolean isOn = true;
        if (recommendSwitchState == -1) {
            recommendSwitchState = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(KEY_RECOMMEND_SWITCH, true) ? 1 : 0;
        }
        if (recommendSwitchState != 1) {
            isOn = false;
        }
        return isOn;
    }

    public static void setRecommendEnabled(Context context, boolean enable) {
        // The preference is written first and the in-memory state updated after; disabling also
        // logs a statistics event.
        PreferenceManager.getDefaultSharedPreferences(context)
                         .edit()
                         .putBoolean(KEY_RECOMMEND_SWITCH, enable)
                         .commit();
        if (!enable) {
            StatisticsHelper.onEvent(context, "016908");
        }
        recommendSwitchState = enable ? 1 : 0;
    }


    /**
     * Requires the feature switch, a non-empty URL starting with "http" and a URL that is not a
     * search result page.
     */
    public static boolean isDiggable(String url) {
        return isEnhancementEnabled(AppContextHolder.getAppContext())
                && !TextUtils.isEmpty(url)
                && (url.startsWith("http") || url.startsWith("https"))
                && !SearchManager.isSearchResultUrl(AppContextHolder.getAppContext(), url);
    }

    /**
     * Pages shorter than two viewports never pass. Otherwise the threshold is the stored offset
     * (default 3) times the viewport height, or contentHeight - 100 when that product reaches the
     * content height. Example: height 800 and content 2000 give 2400 ≥ 2000, so the threshold is
     * 1900.
     */
    public static boolean isScrollPastOffset(Context context,String url, float webViewHeight, float contentHeight, float currentY) {
        boolean result = false;
        if (DEBUG) {
            Log.d(TAG, "webviewHeight * 2 " + (webViewHeight*2));
            Log.d(TAG, "contentHeight = " + contentHeight);
        }
        if (webViewHeight *2 > contentHeight) {
            return result;
        }
        String key = KEY_LOCAL_RECOMMEND_OFFSET;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long offset = pref.getLong(key, 3);
        if (DEBUG) {
            Log.d(TAG, "offset = " + offset);
        }
        float float_offset = offset * webViewHeight;
        float_offset = (float_offset < contentHeight) ? float_offset : contentHeight - 100;
        float real_offset = float_offset;

        if (DEBUG) {
            Log.d(TAG, "currentY = " + currentY);
            Log.d(TAG, "offsetPixels = " + float_offset);
            Log.d(TAG, "contentHeight = " + contentHeight);
        }

        if (currentY > real_offset) {
            result =true;
        }

        return result;
    }

    /**
     * Returns the cached entry only if its state is 1, otherwise null.
     */
    public static UrlState getReadyEnhancement(String url){
        UrlState state = enhancementCache.get(url);
        return (state != null && state.getState() == 1) ? state : null;
    }

    /**
     * Null URL, missing entry and state 2 all give null; any other state is returned.
     */
    public static UrlState getEnhancement(String url){
        UrlState state = null;
        if (url != null) {
           state = enhancementCache.get(url);
           if (state != null && state.getState() == 2) {
               state = null;
           }
        }
        return state;
    }

    /**
     * Records this close in a JSON array of millisecond timestamps, keeping only those from the
     * last seven days. If the count, including this close, reaches the stored limit (default 3),
     * the confirmation dialog is shown; otherwise confirm is called at once with a null dialog and
     * BUTTON_POSITIVE.
     */
    public static void onRecommendClosed(Context context, DialogInterface.OnClickListener confirm) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = pref.getString(KEY_RECENT_RECOMMEND_CLOSE_COUNTS, "");
        long closeTimes = pref.getLong(KEY_LOCAL_RECOMMEND_CLOSETIMES, 3);
        if (DEBUG) {
            Log.d(TAG, "jsonString = " + jsonString);
            Log.d(TAG, "closeTimes = " + closeTimes);
        }
        JSONArray closeTimeArray;
        try {
            closeTimeArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            // An empty or corrupt stored value starts a fresh history instead of failing.
            closeTimeArray = new JSONArray();
        }
        long now = System.currentTimeMillis();
        // 一周前的时间点
        long weekAgo = now - 604800000L;

        JSONArray time = new JSONArray();
        try {
            for (int i = 0; i < closeTimeArray.length(); i++) {
                long timeTemp = closeTimeArray.getLong(i);
                if (timeTemp > weekAgo) {
                    time.put(timeTemp);
                }
            }
        } catch (JSONException e) {
            // If a stored element is not a number, the loop stops there and only the times kept
            // before it remain.
            e.printStackTrace();
        }
        time.put(now);
        pref.edit().putString(KEY_RECENT_RECOMMEND_CLOSE_COUNTS, time.toString()).commit();
        // Example with the default limit of 3: two closes within the week plus this one make 3, so
        // the dialog appears.
        if (time.length() >= closeTimes) {
            showCloseDialog(context, confirm);
        }else{
            if(null != confirm){
                confirm.onClick(null, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    private static void showCloseDialog(Context context, DialogInterface.OnClickListener confirm) {
        new BaseDialog.DialogBuilder(context)
                      .setTitle(R.string.enhancement_close_recommend_dialog_title)
                      .setMessage(R.string.enhancement_close_recommend_dialog_message)
                      .setNegativeButton(R.string.cancel, new CancelClickListener(confirm))
                      .setPositiveButton(android.R.string.ok, new ConfirmClickListener(context,confirm))
                      .create()
                      .show();
        // The "popshow" event is reported after show() is called, once for each dialog built here.
        reportCloseEvent("popshow");
    }


    /**
     * Sends a UBC event carrying a fixed source "rec" and page "guideclose", with the given type.
     */
    static void reportCloseEvent(String data) {
        JSONObject content = new JSONObject();
        try {
            content.put("from", "rec");
            content.put("type", data);
            content.put("page", "guideclose");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("294", content.toString());
    }

    /**
     * Defaults to true when the preference was never set.
     */
    public static boolean isShowCheckboxEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_SHOW_CHECKBOX, true);
    }

    public static void setShowCheckbox(Context context, boolean show) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_SHOW_CHECKBOX, show)
                .commit();
    }


    /**
     * The stored value is in seconds, and the result is in milliseconds. A missing or negative
     * value becomes 60, so the result is 60000.
     */
    public static long getRecommendTimeout(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long timeout = pref.getLong(KEY_LOCAL_RECOMMEND_TIMEOUT, 60);
        timeout = timeout >= 0 ? timeout : 60;
        return (timeout * 1000);
    }

    /**
     * Server-controlled switch, on by default; it gates both requestDigData and isDiggable.
     */
    public static boolean isEnhancementEnabled(Context context) {
        return SearchConfigUpdater.getBoolean(context, "search_enhancement_switch", true);
    }

    /**
     * Reads the payload stored by cacheBlacklist under the same key; loadBlacklist uses it when
     * the bundled asset is not used or is empty.
     */
    public static String readBlacklistCache (Context context) {
        return Utility.readCacheData(context, "seenhance_blist");
    }

    /**
     * Only stores the text; the in-memory set picks it up when loadBlacklist next sees a higher
     * version.
     */
    public static void cacheBlacklist(Context context, String json) {
        Utility.cache(context, "seenhance_blist", json, 0);
    }

    /**
     * Removes the entry under the state's own URL, which is the pv URL used as the key in
     * handleData.
     */
    public static void removeEnhancement(UrlState state) {
        if (state != null && enhancementCache != null) {
            enhancementCache.remove(state.getUrl());
        }
    }
}
