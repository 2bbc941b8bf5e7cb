/*
 * Parses a group-information JSON response into a GroupInfoResult. Fields start from defaults
 * (errno -1, strings empty) and are overwritten only as far as the nested data object, its "130"
 * object and that object's dataset are present.
 */
package com.baidu.searchbox.sociality.data;

import android.text.TextUtils;

import com.baidu.searchbox.util.JsonUtils;

import org.json.JSONObject;

public class GroupInfoResult {
    public int errno = -1;
    public String timestamp = "";
    public String groupKey = "";
    public String groupname = "";
    public String avatar = "";
    public String sign = "";
    public String exist = "";


    public static GroupInfoResult parseGroupInfo(String json) {

        GroupInfoResult result = null;
        // Null or empty input returns null, not a result holding the defaults.
        if (TextUtils.isEmpty(json)) return result;
        result = new GroupInfoResult();
        JSONObject obj = JsonUtils.toJSONObject(json);
        // A missing errno gives 0 through optInt, not the -1 field default.
        result.errno = obj.optInt("errno");
        result.timestamp = obj.optString("timestamp");
        JSONObject socialObj = obj.optJSONObject("data");
        if (null != socialObj) {
            JSONObject infoObj = socialObj.optJSONObject("130");
            //群基础信息
            if(null != infoObj) {
                // exist is read before dataset, so it can be set while the group fields keep their
                // empty defaults.
                result.exist = infoObj.optString("exist");
                JSONObject dataObj = infoObj.optJSONObject("dataset");
                if(null != dataObj) {
                    result.groupKey = dataObj.optString("gk");
                    result.groupname = dataObj.optString("group_name");
                    result.avatar = dataObj.optString("avatar");
                    result.sign = dataObj.optString("sign");
                }
            }
        }
        return result;
    }
}
