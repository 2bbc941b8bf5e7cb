/*
 * Wraps a favorites sync request with an extra action string, which defaults to the literal
 * "action". The second constructor rebuilds one from any SyncRequest's bizKey, mType and items.
 * Both accessors first consult the static $ic hook: a non-null result replaces the getter's value
 * or skips the setter's assignment.
 */
package com.baidu.searchbox.sync.business.favor.model;

import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import com.baidu.searchbox.sync.core.model.TypedSyncItem;

import java.util.List;

public class FavorActionGroup extends SyncRequest {
    public static Interceptable $ic;
    public String action = "action";

    public FavorActionGroup(String bizKey, String type, List<TypedSyncItem> items) {
        super(bizKey, type, items);
    }

    public FavorActionGroup(SyncRequest request) {
        // request must be non-null, since its fields are read before the chained constructor runs.
        this(request.bizKey, request.mType, request.items);
    }

    public void setAction(String action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50613, this, action) == null) {
            this.action = action;
        }
    }

    public String getAction() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50614, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return action;
    }
}
