/*
 * Uniform read-only view of a searchable's search activity and suggestion settings, whatever way
 * the underlying object is accessed. wrap() picks the implementation: DirectSearchInfoAdapter when
 * APIUtils.hasFroyo() reports true, otherwise ReflectiveSearchInfoAdapter.
 */
package com.baidu.searchbox.search.sources.searchable;

import android.content.ComponentName;

import com.baidu.android.common.util.APIUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class SearchInfoAdapter {
    public static Interceptable $ic;

    public abstract ComponentName getSearchActivity();

    public abstract String getSuggestAuthority();

    public abstract String getSuggestIntentAction();

    public abstract String getSuggestIntentData();

    public abstract String getSuggestPackage();

    public abstract String getSuggestPath();

    public abstract String getSuggestSelection();

    public static SearchInfoAdapter wrap(Object searchableInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42502, null, searchableInfo);
            if (result != null) {
                return (SearchInfoAdapter) result.objValue;
            }
        }
        // Both branches take the same untyped argument without a null check, so a null input is
        // only noticed when a getter runs.
        return APIUtils.hasFroyo() ? new DirectSearchInfoAdapter(searchableInfo) : new ReflectiveSearchInfoAdapter(searchableInfo);
    }
}
