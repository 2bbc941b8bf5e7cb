/*
 * Base for suggestion sources that fetch suggestions over HTTP: a subclass builds the request with
 * createRequest, gates it with canRequest (non-blank query and a connected network), and runs it
 * with executeRequest, which yields the body text or null. buildUrl forms the suggestion URL from
 * the default searchable type's sug URL, or from a fixed template when that is empty, with the
 * keyword UTF-8 encoded. Each method first consults the static $ic hook.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.nettraffic.StatisticsLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;

public abstract class AbstractSuggestFetcher extends BaseSuggestSource {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = AbstractSuggestFetcher.class.getSimpleName();

    /**
     * Used for the network check, traffic statistics, cookie-free lookups of the searchable type
     * and URL processing.
     */
    public Context mContext;

    public AbstractSuggestFetcher(Context context) {
        mContext = context;
    }

    protected abstract HttpRequest createRequest(String query);

    protected boolean isValidQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42462, this, query);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Rejects null, empty and whitespace-only input; for example "  " makes isAllSpace true,
        // so this returns false.
        return !isAllSpace(query) && !TextUtils.isEmpty(query);
    }

    private boolean isAllSpace(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42461, this, query);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Null or empty input returns false here, so the separate isEmpty check above is what
        // rejects it.
        if (!TextUtils.isEmpty(query)) {
            int length = query.length();
            for (int i = 0; i < length; ++i) {
                if (!Character.isWhitespace(query.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    protected boolean canRequest(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42463, this, query);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when the query is valid and the network is connected; being offline is logged
        // only in debug builds.
        boolean canRequest = false;
        if (isValidQuery(query)) {
            if (!Utility.isNetworkConnected(mContext)) {
                if (DEBUG) {
                    Log.e(TAG, "Not connected to network.");
                }
            } else {
                canRequest = true;
            }
        }
        return canRequest;
    }

    protected String executeRequest(HttpRequest request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42459, this, request);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "doQuery");
        }
        try {
            Response response = request.executeSync();
            // Only 200 counts as success; any other code closes the body to release the connection
            // and falls through to null.
            if (response.code() == 200) {
                // Records the received body length; OkHttp reports -1 when the length is unknown.
                StatisticsLogger.getInstance(mContext).
                        record("0101", 2, response.body().contentLength());
                // Cookies from the response are stored against the request's URL.
                com.baidu.searchbox.net.CookieUtils.storeResponseCookies(
                        request.getOkRequest().url().toString(), response, false, "SUG_HIS_Task");

                if (DEBUG) {
                    Log.d(TAG, "query done");
                }
                return response.body().string();
            } else {
                Log.w(TAG, "Network error! Status code is: " + response.code());
                response.body().close();
            }
        } catch (IOException e) {
            // I/O failures also end in null, so callers must treat null as any failed fetch.
            Log.w(TAG, "Network error!");
        }
        return null;
    }

    protected String buildUrl(SearchQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42460, this, query);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String keyword;
        try {
            // Spaces become "+", so "a b" is sent as "a+b".
            keyword = URLEncoder.encode(query.keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this rethrow, with the query attached as the
            // last cause, is not expected to run.
            throw rx.exceptions.Exceptions.propagate(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, query));
        }

        String result;
        String sugUrl = SearchCategoryControl.SearchableType.getDefault(mContext).getSugUrl();
        boolean isSpeechSearch = query.extra.getBoolean("speech_search", false);
        // Fallback replaces the "wd=%@" placeholder with the encoded keyword; this path adds no
        // voi parameter.
        if (TextUtils.isEmpty(sugUrl)) {
            result = "http://suggestion.search-portal.example/su?p=3&ie=utf-8&wd=%@".replace("wd=%@", "wd=" + keyword);
        } else {
            // The keyword is appended directly, so a configured sug URL must end where the keyword
            // belongs.
            result = sugUrl + keyword;
            // Escaped "&amp;" separators produced by the URL processing are turned back into plain
            // "&".
            result = UrlProcessor.getInstance(mContext).processSearchUrl(result).replace("&amp;", "&");
            // voi is "1" when the query's extras flag speech_search is set, otherwise "0".
            result = Utility.addParam(result, "voi", isSpeechSearch ? "1" : "0");
        }

        return result;
    }
}
