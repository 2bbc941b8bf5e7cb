/*
 * Static helpers for the browser screen: detaching a web view or a plain view from its parent,
 * pulling a URL out of a Message bundle, and reading the redirect-URL preference. The methods
 * share no state and can be called in any order. Only the DEBUG flag, fixed when the class loads,
 * is common to them.
 */
package com.baidu.browser;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.android.common.util.APIUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class BrowserUtils {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public static void removeWebView(BdSailorWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7960, null, webView) != null) {
            return;
        }
        // Detaching only happens on Lollipop or later, per APIUtils.isLollipop; on older releases,
        // for a null view, or when the parent is not a ViewGroup, the call does nothing.
        if (APIUtils.isLollipop() && webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
        }
    }

    public static void removeView2(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7959, null, view) != null) {
            return;
        }
        // Same rule as removeWebView, applied to any View.
        if (APIUtils.isLollipop() && view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Returns an empty string, never null, when the message is null or its bundle has no url
     * entry.
     */
    public static String getUrlFromMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7961, null, message);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String url = "";
        if (message != null) {
            // The url entry may be any object, since toString turns it into text.
            Object urlObj = message.getData().get("url");
            if (urlObj != null) {
                url = urlObj.toString();
                if (url.startsWith("search://") || url.startsWith("addwidget://")) {
                    url = BrowserLauncher2.convertUrl(url);
                }
            }
        }
        if (DEBUG) {
            Log.v("BrowserUtils", "getUrlFormMsg url:" + url);
        }
        return url;
    }

    public static boolean isRedirectUrlEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7962, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Defaults to true when hf_redirect_url_switch has never been written.
        return DefaultPrefs.getInstance().getBoolean("hf_redirect_url_switch", true);
    }
}
