/*
 * Copies an ext-info JSON object into plain fields, with no checks beyond the defaults of
 * optString and optInt.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class FeedExtInfo {
    public static Interceptable $ic;
    public String authorId;
    public int isBjh;
    public String logId;
    public String mFrom;
    public String mNid;
    public String mSource;
    public String mType;
    public String thirdId;

    /**
     * Returns null only for null input; missing string keys become empty strings and a missing
     * is_bjh becomes 0.
     */
    public static FeedExtInfo parse(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11019, null, json);
            if (result != null) {
                return (FeedExtInfo) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        FeedExtInfo item = new FeedExtInfo();
        item.authorId = json.optString("author_id");
        item.mType = json.optString("type");
        item.thirdId = json.optString("third_id");
        item.isBjh = json.optInt("is_bjh");
        item.mNid = json.optString("nid");
        item.logId = json.optString("log_id");
        // mFrom is read from the sfrom key, not from a from key.
        item.mFrom = json.optString("sfrom");
        item.mSource = json.optString("source");
        return item;
    }
}
