/*
 * Error handler for the URL check stream that reports the URL to the window with no result.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class SafeUrlErrorAction implements rx.functions.Action1<Throwable> {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String url;

    public SafeUrlErrorAction(BdWindow bdWindow, String url) {
        this.bdWindow = bdWindow;
        this.url = url;
    }

    @Override
    public void call(Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8762, this, throwable) != null) {
            return;
        }
        if (BdWindow.DEBUG) {
            throwable.printStackTrace();
        }
        // Unlike the success path, this passes no result and -1, and it does not compare the URL
        // with the one currently shown.
        bdWindow.setUrlSafeLevel(url, null, -1);
    }
}
