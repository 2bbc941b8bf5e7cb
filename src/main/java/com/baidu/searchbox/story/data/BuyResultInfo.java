package com.baidu.searchbox.story.data;

import org.json.JSONObject;

/**
 * The answer to a chapter purchase (the "buy" request): its status ("1" when the order was made),
 * the order to confirm and the source it was bought from.
 */
public class BuyResultInfo {
    public String mStatus;
    public String mSource;
    public String orderId;

    public BuyResultInfo() {
    }

    /**
     * Reads novel.buy.data; a missing level at any depth gives null.
     */
    public static BuyResultInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject novel = jsonObject.optJSONObject("novel");
        JSONObject buy = novel == null ? null : novel.optJSONObject("buy");
        JSONObject data = buy == null ? null : buy.optJSONObject("data");
        if (data == null) {
            return null;
        }
        BuyResultInfo result = new BuyResultInfo();
        result.mStatus = data.optString("status");
        result.mSource = data.optString("source");
        result.orderId = data.optString("orderid");
        return result;
    }
}
