/*
 * Parses the id, tab, from and ext text of a feed item, plus its nested dislike settings, from
 * JSON.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class FeedItemInfo {
    public static Interceptable $ic;
    public DislikeInfo dislike;
    public String ext;
    public String from;
    public String itemId;
    public String tabId;

    /**
     * Returns null for null input; missing string keys become empty strings.
     */
    public static FeedItemInfo parse(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11078, null, json);
            if (result != null) {
                return (FeedItemInfo) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        FeedItemInfo item = new FeedItemInfo();
        item.itemId = json.optString("item_id");
        item.tabId = json.optString("tab_id");
        item.from = json.optString("from");
        item.ext = json.optString("ext");
        // The dislike object goes to DislikeInfo.fromJson even when it is absent, so that method
        // decides what dislike holds in that case.
        item.dislike = DislikeInfo.fromJson(json.optJSONObject("dislike"));
        return item;
    }
}
