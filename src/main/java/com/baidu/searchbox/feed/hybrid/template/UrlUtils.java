/*
 * Helpers for feed hybrid pages that work on URL strings: guessing a MIME type from a URL path,
 * substituting text inside a URL, and finding a locally cached copy of a URL that matches a given
 * regex. The cache lookup goes through LandingPrefetchUtil. URLs under one fixed host prefix are
 * first rewritten onto the CDN base from CdnUrls, so the lookup uses the rewritten form as its
 * key. No state is kept between calls.
 */
package com.baidu.searchbox.feed.hybrid.template;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.CdnUrls;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.regex.Pattern;

public class UrlUtils {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * The lowercased path is checked by substring in this order, so the first hit wins:
     * "/a/b.min.js" gives the JavaScript type, "/x.json" also matches ".js", and anything
     * unmatched falls back to text/html.
     */
    public static String getMimeType(String url) {
        String type = "text/html";
        String path = Uri.parse(url).getPath();
        String lower = path == null ? "" : path.toLowerCase();
        if (lower.contains(".css")) {
            type = "text/css";
        } else if (lower.contains(".js")) {
            type = "application/x-javascript";
        } else if (lower.contains(".jpg") || lower.contains(".gif") || lower.contains(".png") || lower.contains(".jpeg")) {
            type = "image/*";
        }
        return type;
    }

    /**
     * Each key is replaced everywhere in map iteration order, so later keys see the results of
     * earlier ones; a null or empty value deletes the key text, e.g. "a{x}b" with {x} mapped to
     * null becomes "ab".
     */
    public static String applyReplacements(String url, Map<String, String> mapReplace) {
        if (!TextUtils.isEmpty(url) && mapReplace != null && !mapReplace.isEmpty()) {
            String replaceString;
            for (String key : mapReplace.keySet()) {
                replaceString = "";
                if(!TextUtils.isEmpty(mapReplace.get(key))){
                    replaceString = mapReplace.get(key);
                }
                url = url.replace(key, replaceString);
            }
        }
        return url;
    }

    /**
     * Returns "" unless the URL matches pattern and a cached file path exists for it.
     */
    public static String getLocalContent(String pattern, String url) {
        if(TextUtils.isEmpty(pattern) || TextUtils.isEmpty(url)){
            return "";
        }
        if (Pattern.compile(pattern, Pattern.MULTILINE).matcher(url).find()) {
            String proxyMatcher = "^(https|http)://m.iqiyi.com/baidu/";
            if (Pattern.compile(proxyMatcher, Pattern.MULTILINE).matcher(url).find()) {
                url = toProxyUrl(url);
            }
            String localFile = LandingPrefetchUtil.getCachedFilePath(FeedState.getAppContext(), url);
            if (!TextUtils.isEmpty(localFile)) {
                return localFile;
            }
        }
        return "";
    }

    private static String toProxyUrl(String str) {
        URL url;
        String proxyUrl = "";
        try {
            url = new URL(str);
            if (url.getProtocol().equalsIgnoreCase("https")) {
                proxyUrl = CdnUrls.getCdnUrl() + "s/";
            } else {
                proxyUrl = CdnUrls.getCdnUrl();
            }
            proxyUrl = proxyUrl + url.getHost() + url.getPath() + (TextUtils.isEmpty(url.getQuery()) ? "" : ("?" + url.getQuery()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return proxyUrl;
    }


}
