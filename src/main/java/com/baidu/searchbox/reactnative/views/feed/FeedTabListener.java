/*
 * Implements TabListUpdater with each method's work left to the static $ic interceptor. When $ic
 * is unset or returns null, updateItem returns false, and insertItems and removeAt change nothing.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public final class FeedTabListener implements TabListUpdater {
    public static Interceptable $ic;

    @Override
    public boolean updateItem(int position, FeedBaseModel model, boolean reloadAll) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes the arguments as one array, so the int and boolean parameters are
            // boxed into it in parameter order.
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = model;
            args[2] = reloadAll;
            InterceptResult result = interceptable.invokeCommon(41209, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reached only when no interceptor handles the call.
        return false;
    }

    @Override
    public void insertItems(int pos, int size, ArrayList<FeedBaseModel> models) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = pos;
            args[1] = size;
            args[2] = models;
            if (interceptable.invokeCommon(41208, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void removeAt(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(41210, this, position) != null) {
            return;
        }
    }
}
