/*
 * Parses one ad product entry from JSON into text fields and a numeric price, returning null for
 * null input.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class SpdItem {
    public static Interceptable $ic;
    public String desc;
    public String mAppId;
    public String position;
    public double price;
    public String serviceType;
    public String skuId;
    public String templateId;
    public String tpSrc;
    public String url;

    public static SpdItem parse(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11016, null, json);
            if (result != null) {
                return (SpdItem) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        SpdItem item = new SpdItem();
        // Keys and fields differ: tpl_id fills templateId and spd_sku_id fills skuId; missing
        // string keys become empty strings.
        item.templateId = json.optString("tpl_id");
        item.mAppId = json.optString("app_id");
        item.skuId = json.optString("spd_sku_id");
        item.tpSrc = json.optString("tp_src");
        item.serviceType = json.optString("service_type");
        item.desc = json.optString("spd_desc");
        item.url = json.optString("spd_url");
        item.position = json.optString("spd_position");
        // optDouble gives NaN when spd_price is missing or not numeric, so price checks need
        // Double.isNaN.
        item.price = json.optDouble("spd_price");
        return item;
    }
}
