package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.baidu.browser.explore.BdExploreView;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.lib.DownloadManager;
import com.baidu.searchbox.util.Utility;

/**
 * Opens pages in the main screen's browser (the {@link Utility#ACTION_BROWSER} intent, with its URL
 * in {@link Utility#EXTRA_URL}) and hands downloads to the app's download manager.
 */
public final class BrowserLauncher2 {
    private static final String EXTRA_QUERY = "EXTRA_URL_QUERY";
    private static final String SEARCH_SCHEME = "search://";

    private BrowserLauncher2() {
    }

    /** The intent that opens the URL in the main screen's browser. */
    public static Intent createBrowserIntent(String url) {
        Intent intent = new Intent(Utility.ACTION_BROWSER);
        intent.putExtra(Utility.EXTRA_URL, url);
        return intent;
    }

    public static void launch(Context context, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Utility.ACTION_BROWSER);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        Utility.startActivitySafely(context, intent);
    }

    public static void launch(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        Utility.loadUrl(context, url, false, false);
    }

    /** Opens a search's result URL, with the query it was typed as. */
    public static void launchUrl(Context context, String url, String query,
            boolean fromMultiWindow) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = createBrowserIntent(url);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(Utility.EXTRA_URL_NEW_WINDOW, fromMultiWindow);
        Utility.startActivitySafely(context, intent);
    }

    /**
     * Turns the app's own search://QUERY?PARAMS link into the search page for that query; other
     * links are kept as they are.
     */
    public static String convertUrl(String url) {
        if (url == null || !url.startsWith(SEARCH_SCHEME)) {
            return url;
        }
        String rest = url.substring(SEARCH_SCHEME.length());
        int paramsStart = rest.indexOf('?');
        String query = Uri.decode(paramsStart < 0 ? rest : rest.substring(0, paramsStart));
        return Utility.addParam(BdExploreView.getSearchUrl(), "word", query);
    }

    public static void startDownload(Context context, String url, String referer,
            String userAgent, String contentDisposition, String mimeType, long contentLength,
            ContentValues values) {
        if (context != null && !TextUtils.isEmpty(url)) {
            SearchBoxDownloadManager.getInstance(context.getApplicationContext()).doDownload(values, url,
                    userAgent, referer, contentDisposition, mimeType, contentLength);
        }
    }

    public static void downloadFile(Context context, String url, String referer,
            String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.startDownload(context, url, userAgent, contentDisposition, mimeType,
                referer, contentLength);
    }

    /**
     * Downloads an app's package in the browser when the app store cannot. Only a web address
     * can be downloaded; anything else is left alone.
     */
    public static void downloadInBrowser(Activity activity, String url, String name,
            String version, String md5, String sign, long contentLength) {
        if (URLUtil.isNetworkUrl(url)) {
            DownloadManager.startDownload(activity, url, null, null, null, null, contentLength);
        }
    }
}
