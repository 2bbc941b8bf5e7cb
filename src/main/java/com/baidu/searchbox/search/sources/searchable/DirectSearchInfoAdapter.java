/*
 * SearchInfoAdapter that reads each field straight from a platform SearchableInfo. Each getter
 * first asks the static $ic hook and returns its value when the hook gives a non-null
 * InterceptResult; otherwise it forwards to the SearchableInfo method of the same name. The
 * constructor takes Object, so SearchInfoAdapter.wrap can pass the same argument to either
 * implementation.
 */
package com.baidu.searchbox.search.sources.searchable;

import android.app.SearchableInfo;
import android.content.ComponentName;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DirectSearchInfoAdapter extends SearchInfoAdapter {
    public static Interceptable $ic;
    /**
     * Fixed at construction; every getter reads from this one object.
     */
    public final SearchableInfo searchableInfo;

    /**
     * The cast happens here, so an argument that is not a SearchableInfo fails at construction
     * with ClassCastException rather than on the first read.
     */
    public DirectSearchInfoAdapter(Object searchableInfo) {
        this.searchableInfo = (SearchableInfo) searchableInfo;
    }

    @Override
    public ComponentName getSearchActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42520, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        // Requires a non-null searchableInfo: the constructor's cast accepts null, so a null
        // argument only fails here, with NullPointerException.
        return this.searchableInfo.getSearchActivity();
    }

    @Override
    public String getSuggestPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42524, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestPackage();
    }

    @Override
    public String getSuggestAuthority() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42521, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestAuthority();
    }

    @Override
    public String getSuggestPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42525, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestPath();
    }

    @Override
    public String getSuggestSelection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42526, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestSelection();
    }

    @Override
    public String getSuggestIntentAction() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42522, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestIntentAction();
    }

    @Override
    public String getSuggestIntentData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42523, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.searchableInfo.getSuggestIntentData();
    }
}
