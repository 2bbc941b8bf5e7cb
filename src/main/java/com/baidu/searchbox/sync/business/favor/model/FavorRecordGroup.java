/*
 * Sync result for favorites whose constructors pass straight to SyncResult. It overrides
 * checkErrCode so that only error code 0 counts as success, unless the static $ic hook returns a
 * non-null answer.
 */
package com.baidu.searchbox.sync.business.favor.model;

import com.baidu.searchbox.sync.core.model.SyncResult;
import com.baidu.searchbox.sync.core.model.TypedDataItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FavorRecordGroup extends SyncResult {
    public static Interceptable $ic;

    public FavorRecordGroup(String bizKey, String uniqueKey, List<TypedDataItem> items, int errCode, boolean isUtf8Result) {
        super(bizKey, uniqueKey, items, errCode, isUtf8Result);
    }

    public FavorRecordGroup(String bizKey, List<TypedDataItem> items, int errCode) {
        super(bizKey, items, errCode);
    }

    public FavorRecordGroup(String bizKey, int errCode) {
        super(bizKey, errCode);
    }

    @Override
    protected boolean checkErrCode(int errCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(50632, this, errCode);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Example: 0 gives true; any other code, negative ones included, gives false.
        return errCode == 0;
    }
}
