/*
 * Holds a keyword and a Bundle of extras, plus a mutable querying flag. The constructor turns a
 * null or empty keyword into "" and a null Bundle into a new empty one. As a result, keyword and
 * extra are never null, which toString relies on when it calls extra.size().
 */
package com.baidu.searchbox.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Locale;

public class SearchQuery {
    public static Interceptable $ic;
    public final String keyword;
    public final Bundle extra;
    /** True while the query is being looked up, false once its lookup has ended. */
    public boolean querying;

    public SearchQuery(String keyword) {
        this(keyword, null);
    }

    public SearchQuery(String keyword, Bundle extra) {
        String str = TextUtils.isEmpty(keyword) ? "" : keyword;
        this.keyword = str;
        this.extra = extra == null ? new Bundle() : extra;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(43510, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Example: keyword "abc" with two extras gives "RxQuery(<Object.toString>) :: keyWord(abc)
        // with 2 extra". The default locale controls how the count's digits are written.
        return String.format(Locale.getDefault(), "RxQuery(%s) :: keyWord(%s) with %d extra", super.toString(), this.keyword, Integer.valueOf(this.extra.size()));
    }
}
