/*
 * Sync data record whose string payload is turned into a FavorModel by FavorModel.fromJson.
 * parseData delegates to parseModel, which the static $ic hook can override with a non-null
 * result.
 */
package com.baidu.searchbox.sync.business.favor.model;

import com.baidu.searchbox.sync.core.model.TypedDataItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorModelRecord extends TypedDataItem {
    public static Interceptable $ic;

    public FavorModelRecord(String entryKey, String ileType, String value, String fileSource, String clp) {
        super(entryKey, ileType, value, fileSource, clp);
    }

    public FavorModelRecord(String key, String type, String timestamp, String value) {
        super(key, type, timestamp, value);
    }

    @Override
    protected Object parseData(String data) {
        return parseModel(data);
    }

    protected FavorModel parseModel(String dataItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50627, this, dataItem);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        // The inherited dataKey and dataType become the model's key and ownerKey. An empty payload
        // gives null, and an unparsable one gives a model holding only those two fields.
        return FavorModel.fromJson(dataItem, dataKey, dataType);
    }
}
