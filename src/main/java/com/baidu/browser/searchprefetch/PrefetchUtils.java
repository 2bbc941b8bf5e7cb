/*
 * Builds the javascript: URL that tells a page to run a search prefetch, plus small helpers around
 * it. buildPrefetchScript declares a DOM Event in a variable and dispatches it on window. Between
 * those two steps, appendPrefetchParams sets key, otype, query, tn and params on the event through
 * buildAssignment. The other helpers store a serialized PrefetchData in a parameter map, strip a
 * URL down to its query, and read debug-panel switches that choose between async and sync prefetch
 * and recognise the debug server.
 */
package com.baidu.browser.searchprefetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class PrefetchUtils {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * Returns the text after the first '?'. With no '?', indexOf gives -1, so the whole URL comes
     * back; for example, "a?b=1" gives "b=1".
     */
    public static String extractQuery(String url) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null &&
            (invokeL = interceptable.invokeL(
                7306, null, url)) != null) {
            return (String) invokeL.objValue;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.substring(url.indexOf("?") + 1);
    }

    /**
     * Returns null for null data. For word "a b" and type 5, the body contains event.key =
     * 'search_submit';event.otype = '5';event.query = 'a%20b'; then tn, and params is left out
     * when it is empty.
     */
    public static String buildPrefetchScript(PrefetchData data) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null &&
            (invokeL = interceptable.invokeL(
                7305, null, data)) != null) {
            return (String) invokeL.objValue;
        }
        String script = null;
        if (data != null) {
            String declare = String.format(Locale.getDefault(), "var %s = new Event('search_baidu');", "event");
            String params = appendPrefetchParams(null, data, "event").toString();
            String dispatch = String.format(Locale.getDefault(), "window.dispatchEvent(%s);", "event");
            script = String.format(Locale.getDefault(), "javascript:(function(){%s %s %s})();", declare, params, dispatch);
            if (PrefetchLog.DEBUG) {
                Log.e("SearchPrefetch", "JS Action: " + script);
            }
        }
        return script;
    }

    /**
     * A null or empty builder is replaced, so callers must use the returned builder. An empty
     * objectName falls back to "event". Fields with empty values add nothing, because
     * buildAssignment returns "" for them.
     */
    public static StringBuilder appendPrefetchParams(StringBuilder builder,
                                              PrefetchData data, String objectName) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL;
        if (interceptable != null &&
            (invokeLLL = interceptable
                .invokeLLL(7303, null, builder, data, objectName)) != null) {
            return (StringBuilder) invokeLLL.objValue;
        }
        if (TextUtils.isEmpty(builder)) {
            builder = new StringBuilder();
        }
        if (data != null) {
            String objectName2 = TextUtils.isEmpty(objectName) ? "event" : objectName;
            builder.append(buildAssignment(objectName2, "key", PrefetchData.keyForType(data.mType)));
            builder.append(buildAssignment(objectName2, "otype", String.valueOf(data.mType)));
            builder.append(buildAssignment(objectName2, "query", urlEncode(data.mWord)));
            builder.append(buildAssignment(objectName2, "tn", "zbios"));
            builder.append(buildAssignment(objectName2, "params", data.mParam));
        }
        return builder;
    }

    /**
     * Null or empty input is returned unchanged, and an encoding failure also returns the original
     * string.
     */
    private static String urlEncode(String str) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null &&
            (invokeL = interceptable.invokeL(
                7307, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            // Spaces become %20 rather than '+'
            return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            if (DEBUG) {
                e.printStackTrace();
                return str;
            }
            return str;
        }
    }

    /**
     * Returns "" if any part is empty, so callers can append the result without checking it.
     * Backslashes are escaped first, so the backslashes added for quotes and newlines are not
     * doubled; for example, it's becomes 'it\'s'.
     */
    public static String buildAssignment(String objectName,
                                          String field, String value) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL;
        if (interceptable != null &&
            (invokeLLL = interceptable.invokeLLL(7308, null, objectName, field, value)) != null) {
            return (String) invokeLLL.objValue;
        }
        if (TextUtils.isEmpty(objectName)
                || TextUtils.isEmpty(field)
                || TextUtils.isEmpty(value)) {
            return "";
        }
        // Escape characters that would end the single-quoted JS string literal
        String escaped = value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        return String.format(Locale.getDefault(), "%s.%s = '%s';", objectName, field, escaped);
    }

    /**
     * Creates the map when it is null. The request is stored as JSON under "prefetch", replacing
     * any earlier value.
     */
    public static HashMap<String, String> putPrefetchParam(HashMap<String, String> map,
                                                    String word, int type, String param) {
        Interceptable interceptable = $ic;
        InterceptResult invokeCommon;
        if (interceptable != null &&
            (invokeCommon = interceptable.invokeCommon(
                7304, null, new Object[]{map, word, Integer.valueOf(type), param})) != null) {
            return (HashMap) invokeCommon.objValue;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("prefetch", PrefetchData.toJson(new PrefetchData(word, type, param)));
        return map;
    }

    /**
     * Always true outside debug builds. In debug builds, only the panel flag "sync_search" turns
     * it off. The log line is written on every call, in any build.
     */
    public static boolean isAsyncPrefetchEnabled() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null &&
            (invokeV = interceptable.invokeV(
                7310, null)) != null) {
            return invokeV.booleanValue;
        }
        boolean enabled = true;
        if (PrefetchLog.DEBUG) {
            String flag = DebugPanelView.getSearchTypeFlag();
            if (TextUtils.equals(flag, "async_search")) {
                enabled = true;
            } else if (TextUtils.equals(flag, "sync_search")) {
                enabled = false;
            } else {
                enabled = true;
            }
        }
        Log.e("SearchPrefetch", "Prefetch AB Switch = " + enabled + " net prefetch = true");
        return enabled;
    }

    /**
     * False unless this is a debug build and the panel option is on. The host and port are
     * compared with those parsed from the fixed debug URL, so only port 8003 can match.
     */
    public static boolean isDebugServer(String _host, int _port) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLI;
        if (interceptable != null &&
            (invokeLI = interceptable
                .invokeLI(7309, null, _host, _port)) != null) {
            return invokeLI.booleanValue;
        }
        if (!PrefetchLog.DEBUG || !DebugPanelView.isOpenUrlWithPresearchRd()) {
            return false;
        }
        try {
            URL prefetch_url = new URL("http://debug-server.example"
                    + ":8003/s?debug=async&tn=zbios&word=");
            String host = prefetch_url.getHost();
            int port = prefetch_url.getPort();
            return TextUtils.equals(_host, host) && port == _port;
        } catch (MalformedURLException e) {
            if (PrefetchLog.DEBUG) {
                e.printStackTrace();
                return false;
            }
            return false;
        }
    }
}
