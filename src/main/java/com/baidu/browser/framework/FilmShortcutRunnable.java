/*
 * Compares a requested URL with the stored film shortcut URI and, on a match, calls the desk icon
 * protocol handler with the FILM type and FUNCTION_USE strategy.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.Interceptable;

public class FilmShortcutRunnable implements Runnable {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String url;

    public FilmShortcutRunnable(BdWindow bdWindow, String url) {
        this.bdWindow = bdWindow;
        this.url = url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8782, this) != null) {
            return;
        }
        // Both the stored and the requested URL go through the same normalization before they are
        // compared.
        String currentUrl = UrlUtils.normalizeUrl(CloudShortcutSpUtil.getFilmShortcutUri(bdWindow.getContext()));
        String requestUrl = UrlUtils.normalizeUrl(url);
        // The emptiness check means an unset stored URI never matches, even when the requested URL
        // also normalizes to empty.
        if (!TextUtils.isEmpty(currentUrl) && TextUtils.equals(requestUrl, currentUrl)) {
            CloudShortcutSpUtil.parseDeskIconProtocol(bdWindow.getContext(), CloudShortcutSpUtil.ShortCutType.FILM,
                                            CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
        }
    }
}
