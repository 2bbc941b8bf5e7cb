// Stand-in for the Weibo SDK's picture-upload answer (no registry serves the Weibo SDK): reads the
// "code" and "pic_id" of the server's JSON answer.
package com.sina.weibo.sdk.web;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPicResult {
    private int code;
    private String picId;

    /**
     * Returns null when the answer is not a JSON object.
     */
    public static UploadPicResult parse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            UploadPicResult result = new UploadPicResult();
            result.code = json.optInt("code", -1);
            result.picId = json.optString("pic_id");
            return result;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getPicId() {
        return picId;
    }
}
