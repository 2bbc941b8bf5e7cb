/*
 * Fetches history and frequent suggestions from the network for the search box. buildSuggestions
 * wires an RxJava chain: each query moves to the io scheduler and is dropped by NetworkCheckFunc
 * when offline. HistoryFetchFunc then turns it into one request whose reply feeds parseSwitchInfo,
 * parseHistoryData and parseFreqSuggestions, and SuggestionLogAction logs each resulting list. All
 * three parsers read the same reply and ignore it unless errno is "0". Parsing the frequent list
 * also stores the group name that getFrequentName returns later.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SearchJsonItem;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class HistorySuggestionLoader extends AbstractSuggestFetcher {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Log tag shared with NetworkCheckFunc and SuggestionLogAction.
     */
    public static final String TAG = HistorySuggestionLoader.class.getSimpleName();
    /**
     * Holds the frequent group name from the last non-empty reply. It is null before any reply,
     * and after a non-empty reply with an errno other than "0", no freq object, or unparsable
     * JSON.
     */
    public String frequentName = null;
    /**
     * Built once per loader and reused for every query. It is set by a field initializer that runs
     * after the superclass constructor, through the overridable createRequest.
     */
    public HttpRequest request = createRequest(AppConfig.getHistorySuggestionUrl());

    /**
     * Static accessors that let HistoryFetchFunc reach the request and the private
     * parseSwitchInfo.
     */
    public static HttpRequest requestOf(HistorySuggestionLoader loader) {
        return loader.request;
    }

    public static void applySwitchInfo(HistorySuggestionLoader loader, String response) {
        loader.parseSwitchInfo(response);
    }

    public HistorySuggestionLoader(Context context) {
        super(context);
    }

    /**
     * Returns the value stored by the last parseFreqSuggestions call; an empty reply leaves the
     * previous value in place.
     */
    public String getFrequentName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(43196, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.frequentName;
    }

    @Override
    protected HttpRequest createRequest(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The URL is passed through UrlProcessor before use, and the cookie manager is created
        // with both flags false.
        return (interceptable == null || (invokeL = interceptable.invokeL(43202, this, url)) == null) ? HttpManager.getDefault(this.mContext).postRequest().url(UrlProcessor.getInstance(this.mContext).processUrl(url)).cookieManager(new SearchBoxCookieManager(false, false)).build() : (HttpRequest) invokeL.objValue;
    }

    protected List<SuggestionItem> parseFreqSuggestions(String response) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(43203, this, response)) != null) {
            return (List) invokeL.objValue;
        }
        if (DEBUG) {
            Log.d(TAG, "his net data = " + response);
        }
        List<SuggestionItem> suggestions = new ArrayList<>();
        // An empty reply returns an empty list and keeps the previous frequentName.
        if (!TextUtils.isEmpty(response)) {
            // Cleared before parsing, so a reply without a usable freq block never leaves a stale
            // name.
            this.frequentName = null;
            try {
                JSONObject statusInfo = new JSONObject(response);
                String errno = statusInfo.optString("errno");
                if (!TextUtils.equals(errno, "0")) {
                    return suggestions;
                }
                JSONObject freObject = statusInfo.optJSONObject("freq");
                if (freObject != null) {
                    this.frequentName = freObject.optString("name");
                    JSONArray jsonArray = freObject.optJSONArray("list");
                    if (jsonArray != null) {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            if (obj != null) {
                                // getInt throws when "type" is missing or not numeric, which ends
                                // the loop through the catch below and returns the items added so
                                // far. Example: with three objects where the second lacks "type",
                                // only the first is returned.
                                int type = obj.getInt("type");
                                // Only types 2000 and 2016 are kept here, while parseHistoryData
                                // also accepts 2001.
                                if (type == 2000 || type == 2016) {
                                    SearchJsonItem item = new SearchJsonItem(obj);
                                    // An item with empty display text falls back to its raw text,
                                    // then gets defaults and the "history" source tag.
                                    if (TextUtils.isEmpty(item.getDisplayText())) {
                                        item.setText(item.getRawText());
                                    }
                                    item.applyDefaults();
                                    item.setSource("history");
                                    suggestions.add(item);
                                    if (DEBUG) {
                                        Log.d(TAG, "HisSug " + i + " = " + item.getDisplayText());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return suggestions;
    }

    protected List<SuggestionItem> parseHistoryData(String response) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(43204, this, response)) != null) {
            return (List) invokeL.objValue;
        }
        // There is no empty-string check here, unlike parseFreqSuggestions: an empty reply goes
        // straight to the JSON parser, whose JSONException leaves the list empty.
        List<SuggestionItem> suggestions = new ArrayList<>();
        try {
            JSONObject responseJson = new JSONObject(response);
            String errno = responseJson.optString("errno");
            if (!TextUtils.equals(errno, "0")) {
                return suggestions;
            }
            JSONArray jsonArray = responseJson.optJSONArray("data");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj != null) {
                        int type = obj.getInt("type");
                        // Accepts types 2000, 2016 and 2001. Other types are skipped, while a
                        // missing type aborts the rest of the list as in parseFreqSuggestions.
                        if (type == 2000 || type == 2016 || type == 2001) {
                            SearchJsonItem item = new SearchJsonItem(obj);
                            if (TextUtils.isEmpty(item.getDisplayText())) {
                                item.setText(item.getRawText());
                            }
                            item.applyDefaults();
                            item.setSource("history");
                            if (DEBUG) {
                                Log.d(TAG, "HisSug " + i + " = " + item.getDisplayText());
                            }
                            suggestions.add(item);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suggestions;
    }

    /**
     * Reached only through applySwitchInfo. It reads extend.switchinfo.status from a reply with
     * errno "0" and updates private mode: status "0" calls setPrivateMode with false, while a
     * missing or empty status leaves the mode unchanged.
     */
    private void parseSwitchInfo(String response) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43205, this, response) == null) {
            try {
                JSONObject statusInfo = new JSONObject(response);
                String errno = statusInfo.optString("errno");
                if (!TextUtils.equals(errno, "0")) {
                    return;
                }
                JSONObject extendObject = statusInfo.optJSONObject("extend");
                if (extendObject != null) {
                    JSONObject switchInfo = extendObject.optJSONObject("switchinfo");
                    if (switchInfo != null) {
                        String status = switchInfo.optString("status");
                        // Any status other than "0" switches the mode on
                        if (!TextUtils.isEmpty(status)) {
                            PrivateModeControl.setPrivateMode(AppContextHolder.getAppContext(), true ^ TextUtils.equals(status, "0"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Observable<List<SuggestionItem>> buildSuggestions(Observable<SearchQuery> sugQuery) {
        // Each query that passes the filter yields two lists, history then frequent.
        // onBackpressureBuffer holds any lists a slow subscriber has not yet requested.
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Skip the request when offline, then emit history and frequent suggestions from one response
        return (interceptable == null || (invokeL = interceptable.invokeL(43200, this, sugQuery)) == null) ? sugQuery.observeOn(rx.schedulers.Schedulers.io()).filter(new NetworkCheckFunc(this)).switchMap(new HistoryFetchFunc(this)).doOnNext(new SuggestionLogAction(this)).onBackpressureBuffer() : (Observable) invokeL.objValue;
    }
}
