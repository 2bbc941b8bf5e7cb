/*
 * Map step of the URL check stream: for each emitted string, it writes a parsed status type into a
 * pre-built check result and returns that same object.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.safeurl.ResultParser;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SafeLevelMapFunc implements rx.functions.Func1 {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final UrlSafeCheckFunc checker;
    public final SafeUrlInfo safeResult;

    public SafeLevelMapFunc(UrlSafeCheckFunc checker, SafeUrlInfo safeResult) {
        this.checker = checker;
        this.safeResult = safeResult;
    }

    @Override
    public Object call(Object o) {
        return applySafeLevel((String) o);
    }

    public SafeUrlInfo applySafeLevel(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8767, this, url);
            if (result != null) {
                return (SafeUrlInfo) result.objValue;
            }
        }
        // Without a pre-built result, every emission maps to null.
        if (null == safeResult) {
            return null;
        }
        // The same SafeUrlInfo instance is changed and returned on each emission, so a later
        // emission overwrites the type set by an earlier one.
        int type = ResultParser.parseWeishiStatus(0, url);
        safeResult.type = type;
        return safeResult;
    }
}
