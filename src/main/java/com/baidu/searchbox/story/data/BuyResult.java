/*
 * Unpacks a purchase response nested as novel, then buyresult, then data, and copies five fields
 * of the innermost object into a new instance.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class BuyResult {
    public String  mStatus;
    public String  mSource;
    public String  postData;
    public int     beanBalance;
    public String mExtra;

    public BuyResult() {
    }

    public static BuyResult fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Stays null unless all three nested objects exist, so null input or any missing level
        // makes the method return null and callers must check for it.
        BuyResult result = null;
        JSONObject novel = jsonObject.optJSONObject("novel");
        if (novel != null) {
            JSONObject buyResult = novel.optJSONObject("buyresult");
            if (buyResult != null) {
                JSONObject resultData = buyResult.optJSONObject("data");
                if (resultData != null) {
                    result = new BuyResult();
                    // optString and optInt fall back to an empty string and 0, so keys absent
                    // inside data still yield an instance rather than null.
                    result.mStatus = resultData.optString("status");
                    result.mSource = resultData.optString("source");
                    result.postData = resultData.optString("mPostData");
                    result.beanBalance = resultData.optInt("bean_balance");
                    result.mExtra = resultData.optString("extra");
                }
            }
        }
        return result;
    }
}
