/*
 * First stage of the URL check stream. For each URL string, it parses an initial check result and
 * returns the manager's status stream mapped through SafeLevelMapFunc, which stamps each status
 * type onto that result.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.safeurl.ResultParser;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.Observable;

public class UrlSafeCheckFunc implements rx.functions.Func1 {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String url;

    public UrlSafeCheckFunc(BdWindow bdWindow, String url) {
        this.bdWindow = bdWindow;
        this.url = url;
    }

    @Override
    public Object call(Object o) {
        return checkSafeUrl((String) o);
    }

    public Observable<SafeUrlInfo> checkSafeUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8764, this, url);
            if (result != null) {
                return (Observable<SafeUrlInfo>) result.objValue;
            }
        }
        if (BdWindow.DEBUG) {
            // The log prints the field url, while parsing uses the parameter, and the two can
            // differ.
            Log.d("BdWindow", "checkUrlSafe url = " + this.url);
        }
        // This result is parsed once per call, and every status emission mapped from this call
        // shares the same instance.
        SafeUrlInfo safeUrlInfo = ResultParser.parseCheckResult(0, url);
        return SafeUrlManager.getInstance().observeWeishiStatus().map(new SafeLevelMapFunc(this, safeUrlInfo));
    }
}
