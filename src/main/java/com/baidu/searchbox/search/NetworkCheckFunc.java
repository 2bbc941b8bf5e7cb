/*
 * Filter predicate in HistorySuggestionLoader.buildSuggestions that lets a query through only when
 * the device reports a network connection, so no history request is made while offline. It uses
 * the loader's context for the check.
 */
package com.baidu.searchbox.search;

import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class NetworkCheckFunc implements Func1<SearchQuery, Boolean> {
    public static Interceptable $ic = null;
    public final HistorySuggestionLoader loader;

    public NetworkCheckFunc(HistorySuggestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public Boolean call(SearchQuery query) {
        return isNetworkAvailable(query);
    }

    public Boolean isNetworkAvailable(SearchQuery query) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(43214, this, query)) != null) {
            return (Boolean) invokeL.objValue;
        }
        // Returning false drops the query from the chain; the error log appears only in debug
        // builds.
        if (!NetworkUtils.isNetworkConnected(this.loader.mContext)) {
            if (HistorySuggestionLoader.DEBUG) {
                Log.e(HistorySuggestionLoader.TAG, "Not connected to network.");
            }
            return false;
        }
        return true;
    }
}
