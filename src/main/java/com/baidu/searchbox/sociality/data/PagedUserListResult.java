/*
 * Parses a JSON text into one page of a user list: the top-level status fields, then the "data"
 * object's total count, more-pages flag and user entries. parseUserList fills a new result in one
 * pass, and each list entry becomes a PagedUser holding its string fields.
 */
package com.baidu.searchbox.sociality.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagedUserListResult {
    public String errorCode;
    public String timestamp;
    public String errmsg;
    public ArrayList<PagedUser> users;
    public int totalNum;
    /**
     * Raw integer from "has_more"; left at 0 when "data" or the key is absent.
     */
    public int hasMore;

    /**
     * Throws JSONException when the text is not a JSON object or a list element is not an object.
     */
    public static PagedUserListResult parseUserList(String json) throws JSONException {
        PagedUserListResult result = null;
        JSONObject obj = new JSONObject(json);
        if (null != obj) {
            result = new PagedUserListResult();
            result.errorCode = obj.optString("errno");
            result.timestamp = obj.optString("timestamp");
            result.errmsg = obj.optString("errmsg");
            JSONObject objData = obj.optJSONObject("data");
            if (null != objData) {
                // optInt yields 0 for a missing or non-numeric value, so a missing total reads as
                // 0.
                result.totalNum = objData.optInt("total_num");
                result.hasMore = objData.optInt("has_more");
                JSONArray array = objData.optJSONArray("list");
                if (null != array && array.length() > 0) {
                    int count = array.length();
                    ArrayList<PagedUser> userList = new ArrayList<PagedUser>();
                    JSONObject uObj = null;
                    for (int i = 0; i < count; i++) {
                        uObj = array.getJSONObject(i);
                        PagedUser u = null;
                        try {
                            u = new PagedUser();
                            u.userKey = uObj.getString("uk");
                            u.displayName = uObj.getString("display_name");
                            u.sign = uObj.optString("sign");
                            u.avatar = uObj.optString("avatar");
                            u.time = uObj.getString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != u) {
                            userList.add(u);
                        }
                    }
                    // Set only for a non-empty "list", so a missing or empty list leaves users
                    // null, not empty.
                    result.users = userList;
                }
            }
        }
        return result;
    }

    /**
     * Each field comes from one entry key; sign and avatar default to an empty string when absent.
     */
    public static class PagedUser {
        public String userKey;
        public String displayName;
        public String sign;
        public String avatar;
        public String time;
    }
}
