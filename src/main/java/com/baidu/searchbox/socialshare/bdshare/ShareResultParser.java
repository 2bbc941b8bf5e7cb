package com.baidu.searchbox.socialshare.bdshare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the share server's JSON answer: "errno" (0 on success) and "errmsg".
 */
public class ShareResultParser {

    /**
     * An answer that is no JSON object gives errCode -1 with an empty message.
     */
    public ShareResult parse(String json) {
        ShareResult result = new ShareResult();
        try {
            JSONObject object = new JSONObject(json);
            result.errCode = object.optInt("errno", -1);
            result.errMsg = object.optString("errmsg");
        } catch (JSONException | NullPointerException e) {
            result.errCode = -1;
            result.errMsg = "";
        }
        return result;
    }
}
