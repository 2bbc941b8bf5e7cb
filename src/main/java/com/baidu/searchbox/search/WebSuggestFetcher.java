/*
 * Fetches web search suggestions for a stream of queries and parses the server's JSON reply into
 * suggestion items. buildSuggestions wires the pipeline: WebSuggestFilter drops queries that
 * canRequest rejects, and WebSuggestMapper builds the URL through buildUrl and buildSearchUrl,
 * creates and runs the request, and hands the body to parseSuggestions. Parsing handles two reply
 * shapes, a plain string list or a structured reply. A structured reply's items become plain,
 * download, JSON-card or shortcut items, and its extend block fills the query field, which
 * getSuggestQuery reads and clearSuggestQuery empties.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.DownloadItem;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.JsonShortcut;
import com.baidu.searchbox.database.SearchJsonItem;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.CookieManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class WebSuggestFetcher extends AbstractSuggestFetcher {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final String TAG = WebSuggestFetcher.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Cookie value cached on first use by buildSearchUrl. Once read it is never re-read, and an
     * absent cookie is cached as an empty string.
     */
    public String baiduId;
    /**
     * Replaced by each structured reply that carries extend.query and left unchanged by replies
     * without it, so it can still hold data from an earlier query until cleared.
     */
    public SearchParams query;

    /**
     * Static bridge that lets WebSuggestMapper call the private parser.
     */
    public static List parseSuggestionsFor(WebSuggestFetcher fetcher, String streamStr) {
        return fetcher.parseSuggestions(streamStr);
    }

    public WebSuggestFetcher(Context context) {
        super(context);
    }

    protected String buildSearchUrl(String url, SearchQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42472, this, url, query);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        url = UrlProcessor.getInstance(mContext).processUrl(url);
        String bdid;
        String pq;
        long pt;
        // The cookie check-and-set and the history reads happen under the instance lock, so
        // concurrent callers fill baiduId only once.
        synchronized (this) {
            if (baiduId == null) {
                baiduId = Utility.getCookieValue(CookieManager.getInstance(),
                        "http://m.search-portal.example", "BAIDUID");
                baiduId = baiduId == null ? "" : baiduId;
            }
            bdid = baiduId;
            pq = HistoryControl.getInstance(mContext).getLastQuery();
            pt = HistoryControl.getInstance(mContext).getLastQueryTime();
        }
        url = addParam(url, "bdid", bdid);
        url = addParam(url, "pq", pq);
        // The last query time is in milliseconds and is sent in whole seconds, so 5500 becomes
        // "5", and 0 becomes an empty value. addParam drops empty values, so pt, pq and bdid are
        // left out when unknown.
        url = addParam(url, "pt", pt != 0 ? Long.toString(pt / 1000) : "");

        // An optional vtype extra on the query is forwarded as the action parameter.
        String vtype = query.extra.getString("vtype");
        if (!TextUtils.isEmpty(vtype)) {
            url = addParam(url, "action", vtype);
        }
        return url;
    }

    private String addParam(String url, String name, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42479, this, url, name, value);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Empty or null values leave the URL unchanged, so callers can pass missing data without
        // checking it.
        if (!TextUtils.isEmpty(value)) {
            url = Utility.addParam(url, name, value);
        }
        return url;
    }

    @Override
    public Observable<List<SuggestionItem>> buildSuggestions(
            Observable<SearchQuery> queryStream) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42480, this, queryStream);
            if (result != null) {
                return (Observable) result.objValue;
            }
        }
        // observeOn moves the filter and the blocking network work in the mapper onto the io
        // scheduler. The buffer queues results when the subscriber is slower than the stream
        // instead of failing with a backpressure error.
        return queryStream.
                observeOn(Schedulers.io()).
                filter(new WebSuggestFilter(this)).
                map(new WebSuggestMapper(this)).
                onBackpressureBuffer();
    }

    @Override
    protected HttpRequest createRequest(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42487, this, url);
            if (result != null) {
                return (HttpRequest) result.objValue;
            }
        }
        // A new request is built for each URL from the default HttpManager, with its own cookie
        // manager created with both flags false.
        HttpRequest request = HttpManager.getDefault(mContext).getRequest().url(url)
                .cookieManager(new SearchBoxCookieManager(false, false))
                .build();
        return request;
    }

    private List<SuggestionItem> parseSuggestions(String streamStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42486, this, streamStr);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        try {
            List<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();
            // Empty or null text, which executeRequest returns on any network failure, yields an
            // empty list rather than an error.
            if (!TextUtils.isEmpty(streamStr)) {
                if (DEBUG) {
                    Log.d(TAG, "parseSuggestion, jsonStr: " + streamStr);
                }
                // A callback-style reply has its leading prefix stripped so the rest starts at the
                // JSON object.
                if (streamStr.startsWith("window.baidu.sug(")) {
                    streamStr = streamStr.substring("window.baidu.sug(".length());
                }
                JSONObject json = new JSONObject(streamStr);
                // A "type" key marks the structured format. Without it the reply must hold an "s"
                // array of strings, each of which becomes a plain web item, and a missing "s"
                // throws.
                boolean isRealTimeSug = json.has("type") ? true : false;
                if (isRealTimeSug) {
                    parseSuggestionObject(json, suggestions);
                } else {
                    JSONArray data = json.getJSONArray("s");
                    if (data != null && data.length() > 0) {
                        int count = data.length();
                        for (int i = 0; i < count; i++) {
                            SuggestionItem item = new SuggestionItem();
                            item.setText(data.getString(i));
                            item.setSource("web");
                            item.setFromNetwork(true);
                            suggestions.add(item);
                        }
                    }
                }
            }
            return suggestions;
        } catch (JSONException error) {
            // JSON errors are rethrown unchecked, which turns them into an error in the Rx stream
            // rather than an empty list.
            throw Exceptions.propagate(error);
        }
    }

    private void parseSuggestionObject(JSONObject json, List<SuggestionItem> suggestions)
            throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42482, this, json, suggestions) != null) {
            return;
        }
        if (json != null) {
            // errno is required and read as a string. An empty or "0" value means success, and
            // then data and extend are both required, so a missing one throws. Any other errno
            // adds nothing and is only logged in debug builds.
            String errno = json.getString("errno");
            if (TextUtils.isEmpty(errno) || TextUtils.equals(errno, "0")) {
                JSONArray data = json.getJSONArray("data");
                parseWebSuggestions(data, suggestions);
                JSONObject extend = json.getJSONObject("extend");
                parseQueryInfo(extend);
            } else {
                String msg = json.getString("msg");
                if (DEBUG) {
                    Log.d(TAG, "parseSuggestion, errno: " + errno + ", msg: " + msg);
                }
            }
        }
    }

    protected void parseWebSuggestions(JSONArray data, List<SuggestionItem> suggestions)
            throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42481, this, data, suggestions) != null) {
            return;
        }
        if (data != null) {
            int count = data.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObj = data.getJSONObject(i);
                if (jsonObj != null) {
                    // type and word are both read before the type check, so every entry needs both
                    // keys or the whole parse fails.
                    int iconType = jsonObj.getInt("type");
                    String suggest = jsonObj.getString("word");
                    SuggestionItem item = null;
                    // Types 1000 to 9999 become JSON card items and types 10000 to 19999 become
                    // shortcut items. Each is kept only when its own check (checkAvailable or
                    // loadPackageIcon) succeeds, and neither needs a non-empty word.
                    if (iconType >= 1000 && iconType <= 9999) {
                        SearchJsonItem sugJsonItem = new SearchJsonItem(jsonObj);
                        if (sugJsonItem.checkAvailable(mContext)) {
                            sugJsonItem.setFromNetwork(true);
                            suggestions.add(sugJsonItem);
                        }
                        continue;
                    } else if (iconType >= 10000 && iconType <= 19999) {
                        JsonShortcut sugShortcut = new JsonShortcut(jsonObj);
                        if (sugShortcut.loadPackageIcon(mContext)) {
                            sugShortcut.setFromNetwork(true);
                            suggestions.add(sugShortcut);
                        }
                        continue;
                    } else {
                        // For all other types an empty word skips the entry.
                        if (TextUtils.isEmpty(suggest)) {
                            if (DEBUG) {
                                Log.e(TAG, "parseWebSuggestion, server give an empty suggest.");
                            }
                            continue;
                        }
                    }
                    // Type 2 becomes a download item filled from the entry, and 0 stays a plain
                    // item. Any other type, for example 5, is stored as 0 with a plain item.
                    switch (iconType) {
                        case 0:
                            item = new SuggestionItem();
                            break;
                        case 2:
                            DownloadItem downloadItem = new DownloadItem();
                            item = downloadItem;
                            fillAppInfo(downloadItem, jsonObj);
                            break;
                        default:
                            iconType = 0;
                            item = new SuggestionItem();
                            break;
                    }
                    if (item != null) {
                        item.setSource("web");
                        item.setText(suggest);
                        item.setQuery(suggest);
                        item.setIconType(iconType);
                        item.setFromNetwork(true);
                        suggestions.add(item);
                    }
                }
            }
        }
    }

    private void fillAppInfo(DownloadItem downloadItem, JSONObject jsonObj) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42474, this, downloadItem, jsonObj) != null) {
            return;
        }
        // Every listed key is required; a missing one throws and aborts the parse of the whole
        // reply.
        if (downloadItem != null && jsonObj != null) {
            downloadItem.setPackageName(jsonObj.getString("packagename"));
            downloadItem.setName(jsonObj.getString("versionname"));
            downloadItem.setVersion(jsonObj.getString("versioncode"));
            downloadItem.setDownloadUrl(jsonObj.getString("downloadurl"));
            downloadItem.setIconUrl(jsonObj.getString("icon"));
            downloadItem.setCategory(jsonObj.getString("signmd5"));
            downloadItem.setDeveloper(jsonObj.getString("statisticid"));
            int size = jsonObj.getInt("size");
            downloadItem.setSize(size);
            String downloadNum = jsonObj.getString("downloadnum");
            downloadItem.setMd5(downloadNum);

            //store the description here
            String version = "v" + jsonObj.getString("versionname");
            String postfix = mContext.getResources().getString(R.string.app_download_description_postfix);
            // The description is "v" plus versionname, four spaces, the formatted size, four
            // spaces, then downloadnum joined to the postfix string; versionname "2.1" starts it
            // with "v2.1".
            downloadItem.setDescription(version + "    " + Utility.generateFileSizeText(size) + "    " + downloadNum + postfix);
        }
    }

    public void parseQueryInfo(JSONObject json) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42483, this, json) != null) {
            return;
        }
        // A new SearchParams replaces the previous one only when extend holds a query object. Each
        // of its keys is optional and copied through a setter, and keys absent from the reply
        // leave the defaults.
        if (json != null && json.has("query")) {
            JSONObject queryJson = json.getJSONObject("query");
            query = new SearchParams();
            if (queryJson.has("type")) {
                query.setType(queryJson.getInt("type"));
            }
            if (queryJson.has("word")) {
                query.setQuery(queryJson.getString("word"));
            }
            if (queryJson.has("is_vip")) {
                query.setPageIndex(queryJson.getInt("is_vip"));
            }
            if (queryJson.has("vip_icon")) {
                query.setSource(queryJson.getString("vip_icon"));
            }
            if (queryJson.has("bus_icon")) {
                query.setScene(queryJson.getString("bus_icon"));
            }
            if (queryJson.has("command")) {
                query.setExtraData(queryJson.getJSONObject("command"));
            }
        }
    }

    public SearchParams getSuggestQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42476, this);
            if (result != null) {
                return (SearchParams) result.objValue;
            }
        }
        // Returns the last parsed extend.query, or null before any such reply or after
        // clearSuggestQuery.
        return query;
    }

    public void clearSuggestQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42477, this) != null) {
            return;
        }
        query = null;
    }
}
