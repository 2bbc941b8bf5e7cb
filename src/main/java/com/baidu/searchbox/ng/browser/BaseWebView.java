package com.baidu.searchbox.ng.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.ng.browser.explore.model.SpecialSchemeParams;

/**
 * The app's web view: the engine's web view with the settings the app's pages need, and the
 * handling of the schemes a page may link to that are no web pages (tel:, sms:, mailto:,
 * geo:).
 */
public class BaseWebView extends BdSailorWebView {

    /** No activity on the device can take a special scheme. */
    public static class NoActivityException extends Exception {
        public NoActivityException(String scheme, Throwable cause) {
            super("no activity for " + scheme, cause);
        }
    }

    /** The client for pages of a BaseWebView; it keeps the engine's default behaviour. */
    public static class BaseWebViewClient extends BdSailorWebViewClient {
    }

    public BaseWebView(Context context) {
        this(context, true);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultSettings();
    }

    /**
     * @param defaultSettings true to turn on what the app's pages need (JavaScript, DOM storage)
     */
    public BaseWebView(Context context, boolean defaultSettings) {
        super(context);
        if (defaultSettings) {
            applyDefaultSettings();
        }
    }

    private void applyDefaultSettings() {
        getSettings().setJavaScriptEnabled(true);
        if (getCurrentWebView() != null) {
            getCurrentWebView().getSettings().setDomStorageEnabled(true);
        }
    }

    public int getContentHeight() {
        return getCurrentWebView() == null ? 0 : getCurrentWebView().getContentHeight();
    }

    /** Page pixels to view pixels: the screen density, as pages are shown unzoomed. */
    public float getScale() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Opens a tel:, sms:, smsto:, mailto: or geo: link with the app that handles it. Returns false
     * for any other url, which the web view then loads itself.
     */
    public static boolean handleSpecialScheme(Context context, String url, SpecialSchemeParams params)
            throws NoActivityException {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!"tel".equalsIgnoreCase(scheme) && !"sms".equalsIgnoreCase(scheme) && !"smsto".equalsIgnoreCase(scheme)
                && !"mailto".equalsIgnoreCase(scheme) && !"geo".equalsIgnoreCase(scheme)) {
            return false;
        }
        String action = "tel".equalsIgnoreCase(scheme) ? Intent.ACTION_DIAL
                : "sms".equalsIgnoreCase(scheme) || "smsto".equalsIgnoreCase(scheme) || "mailto".equalsIgnoreCase(scheme)
                ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;
        Intent intent = new Intent(action, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params != null && params.mPageUrl != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(params.mPageUrl));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new NoActivityException(scheme, e);
        }
        return true;
    }

    /** The number of a tel:, sms: or smsto: link, without its query; null for other links. */
    public static String extractTelFromUri(String url) {
        if (url == null) {
            return null;
        }
        int colon = url.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String scheme = url.substring(0, colon).toLowerCase();
        if (!scheme.equals("tel") && !scheme.equals("sms") && !scheme.equals("smsto")) {
            return null;
        }
        String number = url.substring(colon + 1);
        int query = number.indexOf('?');
        if (query >= 0) {
            number = number.substring(0, query);
        }
        return Uri.decode(number).trim();
    }
}
