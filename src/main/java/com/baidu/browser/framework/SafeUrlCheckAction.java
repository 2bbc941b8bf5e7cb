/*
 * Subscriber that hands a URL check result to the window, but only while the window still shows
 * the URL that was checked.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.titan.runtime.Interceptable;

public class SafeUrlCheckAction implements rx.functions.Action1 {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String url;

    public SafeUrlCheckAction(BdWindow bdWindow, String url) {
        this.bdWindow = bdWindow;
        this.url = url;
    }

    @Override
    public void call(Object o) {
        onSafeUrlResult((SafeUrlInfo) o);
    }

    public void onSafeUrlResult(SafeUrlInfo safeUrlInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8758, this, safeUrlInfo) != null) {
            return;
        }
        // Results that arrive after the window has moved to another URL are dropped, as are null
        // results; the result's type goes in as the third argument.
        if (TextUtils.equals(bdWindow.getUrl(), url) && safeUrlInfo != null) {
            bdWindow.setUrlSafeLevel(url, safeUrlInfo, safeUrlInfo.type);
        }
    }
}
