/*
 * Parses a friend-list JSON response into a FriendListResult. The result holds the top-level
 * errno, errmsg and timestamp and an optional list of FriendUser. The request type decides where
 * the list sits under data.userx. UP_AND_GET reads the array upab directly. GET_DIRECT reads the
 * object listab, takes has_more, limit and offset from it, and reads the array from its data key.
 * When any level is missing, the fields that depend on it stay null.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListResult {
    public String errorCode;
    public String errmsg;
    public String timestamp;
    public ArrayList<FriendUser> users;
    public String hasMore;
    public String offset;
    public String limit;

    /**
     * Malformed JSON makes the JSONObject constructor throw JSONException. Otherwise a result
     * comes back. Any Type other than the two handled leaves array null, so users stays null.
     */
    public static FriendListResult parse(String json, SocialityHttpMethodUtils.Type t)
            throws JSONException {
        FriendListResult result = null;
        JSONObject obj = new JSONObject(json);
        if (null != obj) {
            result = new FriendListResult();
            result.errorCode = obj.optString("errno");
            result.errmsg = obj.optString("errmsg");
            result.timestamp = obj.optString("timestamp");

            JSONObject socialObj = obj.optJSONObject("data");
            if (null != socialObj) {
                JSONObject userObj = socialObj.optJSONObject("userx");
                if (null != userObj) {
                    JSONArray array = null;
                    if (t == SocialityHttpMethodUtils.Type.UP_AND_GET) {
                        array = userObj.optJSONArray("upab");
                    } else if (t == SocialityHttpMethodUtils.Type.GET_DIRECT) {
                        JSONObject listObj = userObj.optJSONObject("listab");
                        if (null != listObj) {
                            result.hasMore = listObj.optString("has_more");
                            result.limit = listObj.optString("limit");
                            result.offset = listObj.optString("offset");
                            array = listObj.optJSONArray("data");
                        }
                    }
                    // users is left null, not set to an empty list, when the array is absent or
                    // has no entries, so callers must treat null as no friends.
                    if (null != array && array.length() > 0) {
                        ArrayList<FriendUser> userList = new ArrayList<FriendUser>();
                        int count = array.length();
                        FriendUser u = null;
                        JSONObject uObj = null;
                        for (int i=0; i<count; i++) {
                            // Entries that are not JSON objects are skipped, so users can be
                            // shorter than the array. Keys missing from an entry become empty
                            // strings through optString.
                            uObj = array.optJSONObject(i);
                            if (null != uObj) {
                                u = new FriendUser();
                                u.userKey = uObj.optString("uk");
                                u.phone = uObj.optString("tel");
                                u.username = uObj.optString("username");
                                u.relation = Relation.genRelation(uObj.optString("relation"));
                                userList.add(u);
                            }
                        }
                        result.users = userList;
                    }
                }
            }
        }
        return result;
    }
}
