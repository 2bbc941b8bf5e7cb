/*
 * Collects ad statistics for a feed detail page and sends them from two sides: page-side through
 * an injected script, and native-side through ADRequester.reportElog. bindJsBridge registers a
 * JavaScript interface whose callback receives this reporter. reportLoadedPage merges an error
 * code and a prefetch flag into the ubc JSON and stores the result in statsJson. It then injects a
 * script that embeds statsJson and posts it with page timing through the Box bridge, at most once
 * per consecutive URL. sendAdStats unwraps valueJson and reports elapsed plus stay time. Because
 * the script text embeds statsJson when it is built, statsJson must be set before injectStatScript
 * runs.
 */
package com.baidu.searchbox.discovery.ad.stats;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.titan.runtime.Interceptable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {
    /**
     * Each method checks this hook first; the method's own body runs only when the hook is null or
     * its invoke call returns null.
     */
    public static Interceptable $ic;
    /**
     * Starts empty and is set only after a successful injection, so reloading the same URL twice
     * in a row reports once.
     */
    public String lastLoadedUrl = "";
    /**
     * Holds the ubc JSON with its rebuilt "ext" string; it keeps its previous value when the new
     * input has an empty object or empty ext.
     */
    public String statsJson = "";
    /**
     * Written through the static setter; sendAdStats may overwrite it with its own inner "value"
     * object.
     */
    public String valueJson = "";

    /**
     * Writes the field directly and returns the same string, so a caller can assign and use the
     * value in one expression.
     */
    public static String setValueJson(AdStatsReporter reporter, String valueJson) {
        reporter.valueJson = valueJson;
        return valueJson;
    }

    /**
     * A null webView does nothing; the interface is registered as "Bdbox_android_feed", the same
     * name the injected script calls with adAlsEvent.
     */
    public void bindJsBridge(Context context, LightBrowserWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(47136, this, context, webView) == null) {
            if (webView != null) {
                FeedDetailJavaScriptInterface jsInterface = new FeedDetailJavaScriptInterface(context, webView);
                jsInterface.setAdAlsCallback(new AdAlsCallback(this));
                webView.getWebView().addJavascriptInterface(jsInterface, "Bdbox_android_feed");
            }
        }
    }

    public void reportLoadedPage(BdSailorWebView webview, String isTrueUrl, String ubcJson,
                                 String elogJson, int localLoadFlag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(47137, this, new Object[]{webview, isTrueUrl,
                ubcJson, elogJson, Integer.valueOf(localLoadFlag), null}) == null) {
            // Reports only when the caller marks the URL as real ("1") and the current URL differs
            // from the last one reported.
            if (webview != null && TextUtils.equals(isTrueUrl, "1") && !TextUtils.equals(lastLoadedUrl, webview.getUrl())) {
                try {
                    JSONObject object = new JSONObject(ubcJson);
                    if (object.length() > 0) {
                        // If "ext" is missing, optString yields "" and new JSONObject("") throws,
                        // so the catch below ends the call without injecting.
                        String ext = object.optString("ext", "");
                        JSONObject extObject = new JSONObject(ext);
                        if (extObject.length() > 0) {
                            // Example: ext {"a":1}, elogJson "E1", flag 1 gives ext
                            // "{\"a\":1,\"aderrorcode\":\"E1\",\"prefetch\":1}", which is stored
                            // back as a string rather than a nested object.
                            extObject.put("aderrorcode", elogJson);
                            extObject.put("prefetch", localLoadFlag);
                            object.put("ext", extObject.toString());
                            statsJson = object.toString();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning leaves lastLoadedUrl unchanged, so a later call for the same URL
                    // tries again.
                    return;
                }
                // Injects before recording the URL; an injection failure is caught inside, so the
                // URL is still recorded.
                injectStatScript(webview);
                lastLoadedUrl = webview.getUrl();
            }
        }
    }

    // Injects a script that sends page timing together with the ad stats through the Box JS bridge.
    private void injectStatScript(BdSailorWebView webview) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47139, this, webview) == null) {
            try {
                // The script loads an external helper with a yyyyMM version query, zero-padding
                // months below 10, only when window.Box is absent, then waits 200 ms before
                // calling box(). JSONstringify builds
                // '{min_v:…,actionId:…,"value":{"slog":<statsJson>,"timing":"{…}"}}', with timing
                // kept as an escaped string. box() sends that same text to ubcEvent on
                // Bdbox_android_utils and to adAlsEvent on Bdbox_android_feed. statsJson is
                // spliced in as a quoted literal and parsed with JSON.parse, so its content cannot
                // end the surrounding string.
                webview.loadUrl("javascript:(function () {" +
                        "function createScripts(callback) {" +
                        "try {" +
                        "var script = document.createElement('script');" +
                        "if ('onload' in script) {" +
                        "script.onload = callback" +
                        "} else {" +
                        "script.onreadystatechange = function () {" +
                        "if (this.readyState === 'loaded' || " +
                        "this.readyState === 'complete') {" +
                        "callback()" +
                        "}" +
                        "}" +
                        "}" +
                        "var date = new Date();" +
                        "var month = (date.getMonth() + 1);" +
                        "var time = '';" +
                        "if (month > 9) {" +
                        "time = date.getFullYear() + '' + (date.getMonth() + 1);" +
                        "} else {" +
                        "time = date.getFullYear() + '0' + (date.getMonth() + 1);" +
                        "}" +
                        "script.type = 'text/javascript';" +
                        "script.setAttribute('charset', 'utf-8');" +
                        "script.src = 'https://cdn.example/common/openjs/aio.js" +
                        "?v=' + time;" +
                        "document.body.appendChild(script);" +
                        "} catch (e) {" +
                        "console.log('====performance createScripts error:' + e);" +
                        "}" +
                        "}" +
                        ""
                        + "function obj2string(o) {" +
                        "var r = [];" +
                        "if (typeof o == 'string') {" +
                        "return '\\\"' + " +
                        "o.replace(/([\\'\\\"\\\\])/g, '\\\\$1')" +
                        ".replace(/(\\n)/g, '\\\\n')" +
                        ".replace(/(\\r)/g, '\\\\r')" +
                        ".replace(/(\\t)/g, '\\\\t') + '\\\"';" +
                        "}" +
                        "if (typeof o == 'object') {" +
                        "if (!o.sort) {" +
                        "for (var i in o) {" +
                        "r.push('\\\"' + i + '\\\"' + ':' + obj2string(o[i]));" +
                        "}" +
                        "if (!!document.all && " +
                        "!/^\\n?function\\s*toString\\(\\)\\s*" +
                        "\\{\\n?\\s*\\[native code\\]" +
                        "\\n?\\s*\\}\\n?\\s*$/.test(o.toString)) {" +
                        "r.push('toString:' + o.toString.toString());" +
                        "}" +
                        "r = '{' + r.join() + '}';" +
                        "} else {" +
                        "for (var i = 0; i < o.length; i++) {" +
                        "r.push(obj2string(o[i]))" +
                        "}" +
                        "r = '[' + r.join() + ']';" +
                        "}" +
                        "return r;" +
                        "}" +
                        "return o.toString();" +
                        "}" +
                        "" +
                        "" +
                        "function JSONstringify(params) {" +
                        "try {" +
                        "if (performance && performance.timing) {" +
                        "var timing = [];" +
                        "var defaultParam = [];" +
                        "for (var key in performance.timing) {" +
                        "if (typeof performance.timing[key] !== 'function') {" +
                        "timing.push('\\\\' + '\\\"' + key + '\\\\' + '\\\"' + " +
                        "':' + performance.timing[key]" +
                        ");" +
                        "}" +
                        "}" +
                        "for (var key1 in params) {" +
                        "defaultParam.push('\\\"' + key1 + '\\\"' + ':' + params[key1]);" +
                        "}" +
                        "var result = '{' + " +
                        "'\\\"slog\\\":' + obj2string(JSON.parse(" + toJsStringLiteral(statsJson) + "))" + " + " +
                        "',\\\"timing\\\":' + " +
                        "'\\\"{' + timing.join(',') + '}\\\"' + " +
                        "'}';" +
                        "return '{' + defaultParam.join(',') + ',\\\"value\\\" :' + result + '}" +
                        "'" +
                        "} else {" +
                        "return '{}'" +
                        "}" +
                        "} catch (e) {" +
                        "console.log('====performance JSONstringify error:' + e);" +
                        "}" +
                        "}" +
                        "" +
                        "" +
                        "function box() {" +
                        "var defaultParams = {" +
                        "min_v: 16789504," +
                        "actionId: 493" +
                        "};" +
                        "try {" +
                        "var json = JSONstringify(defaultParams);" +
                        "if (" + false + ") {" +
                        "console.log('====performance star:' + json);" +
                        "confirm(json);" +
                        "}" +
                        "var resultUBC = Box.android.invokeApp(" +
                        "'" + "Bdbox_android_utils" + "', " +
                        "'" + "ubcEvent" + "', " +
                        "[json]" +
                        "); " +
                        "var resultALS = Box.android.invokeApp(" +
                        "'" + "Bdbox_android_feed" + "', " +
                        "'" + "adAlsEvent" + "', " +
                        "[json]" +
                        ");" +
                        "if (" + false + ") {" +
                        "console.log('====performance end:' + resultUBC.result);" +
                        "console.log('====performance end:' + resultALS.result);" +
                        "}" +
                        "} catch (e) {" +
                        "console.log('====performance box error:' + e);" +
                        "}" +
                        "}" +
                        "" +
                        "" +
                        "if (!window.Box) {" +
                        "createScripts(function () {" +
                        "setTimeout(box, 200);" +
                        "});" +
                        "} else {" +
                        "box();" +
                        "}" +
                        "})();");
            } catch (Throwable t) {
                // Catching Throwable keeps a failed loadUrl from reaching reportLoadedPage's
                // caller.
                t.printStackTrace();
            }
        }
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public void sendAdStats(String adValue, long logId, long mStartTime,
                            float stayDuration, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(47138, this,
                new Object[]{adValue, logId, mStartTime, stayDuration, url, null}) == null) {
            try {
                // Example: {"value":{"k":1}} becomes {"k":1}. The field itself is replaced, so a
                // later call unwraps again only if that inner object also has "value"; an empty or
                // absent inner object leaves the field as it was.
                if (!TextUtils.isEmpty(this.valueJson)) {
                    JSONObject root = new JSONObject(this.valueJson);
                    if (root.has("value")) {
                        JSONObject valueObject = root.optJSONObject("value");
                        if (valueObject != null && valueObject.length() > 0) {
                            this.valueJson = valueObject.toString();
                        }
                    }
                }
                // Seconds are (now − mStartTime)/1000 plus stayDuration, printed to three decimals
                // with Locale.US so the separator is a dot; 2500 ms elapsed and 1.2 stay give
                // "3.700".
                ADRequester.reportElog(logId, String.format(Locale.US, "%.3f",
                        (float) (System.currentTimeMillis() - mStartTime) / 1000.0F + stayDuration).
                                toString(), adValue, this.valueJson, url);
            } catch (Exception e) {
                // Any failure, including a valueJson that is not valid JSON, is printed and skips
                // the report entirely.
                e.printStackTrace();
            }
        }
    }
}
