/*
 * Fetches the platform's list of globally searchable entries through one abstract method, with two
 * implementations chosen by create(). FroyoSearchManager calls SearchManager directly and lets any
 * exception propagate. LegacySearchManager makes the same call but turns any exception into an
 * empty list. Both consult the static $ic hook first. SearchableSources uses the result to build
 * its provider list.
 */
package com.baidu.searchbox.search.sources.searchable;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.app.SearchableInfo;

import com.baidu.android.common.util.APIUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchManagerCompat {
    public static Interceptable $ic;

    @TargetApi(8)
    static class FroyoSearchManager extends SearchManagerCompat {
        public static Interceptable $ic;
        /**
         * Holds the platform service passed to create(); nothing checks it for null.
         */
        public final SearchManager searchManager;

        public FroyoSearchManager(SearchManager searchManager) {
            this.searchManager = searchManager;
        }

        @Override
        public List<SearchableInfo> getSearchablesInGlobalSearch() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42497, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            // Whatever the platform returns, null included, is passed on unchanged;
            // SearchableSources treats null as having no sources.
            return this.searchManager.getSearchablesInGlobalSearch();
        }
    }

    @SuppressLint({"NewApi"})
    static class LegacySearchManager extends SearchManagerCompat {
        public static Interceptable $ic;
        public final SearchManager searchManager;

        public LegacySearchManager(SearchManager searchManager) {
            this.searchManager = searchManager;
        }

        @Override
        public List<SearchableInfo> getSearchablesInGlobalSearch() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42495, this);
                if (result != null) {
                    return (List) result.objValue;
                }
            }
            // Catching every Exception makes a failing call look the same to callers as having no
            // searchable entries; the trace is only printed.
            try {
                return this.searchManager.getSearchablesInGlobalSearch();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }
    }

    public abstract List<SearchableInfo> getSearchablesInGlobalSearch();

    public static SearchManagerCompat create(SearchManager searchManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42499, null, searchManager);
            if (result != null) {
                return (SearchManagerCompat) result.objValue;
            }
        }
        // The same SearchManager is handed to whichever subclass matches APIUtils.hasFroyo().
        return APIUtils.hasFroyo() ? new FroyoSearchManager(searchManager) : new LegacySearchManager(searchManager);
    }
}
