/*
 * Sync item for one FavorModel: the constructor takes key, ownerKey and modifyTime from the model,
 * and parseValue turns the model into its JSON entity string through toJsonString.
 */
package com.baidu.searchbox.sync.business.favor.model;

import com.baidu.searchbox.sync.core.model.TypedSyncItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorModelItem extends TypedSyncItem {
    public static Interceptable $ic;

    public FavorModelItem(FavorModel value, String type) {
        // value must be non-null, because its fields are read as arguments before super runs.
        super(value, value.key, value.ownerKey, type, value.modifyTime);
    }

    protected String serialize(FavorModel favor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50610, this, favor);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return favor != null ? favor.toJsonString() : null;
    }

    @Override
    protected String parseValue(Object object) {
        // A non-FavorModel argument throws ClassCastException; null passes through, and serialize
        // then returns null.
        FavorModel favorModel = (FavorModel) object;
        return serialize(favorModel);
    }
}
