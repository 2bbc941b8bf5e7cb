/*
 * Parses the liked-users list response. errno and timestamp come from the top level. Under
 * data.userx.mylike it reads a has_more flag, a page string and a dataset array, and each object
 * entry becomes a MyLikeUser. Only the exact string "1" turns has_more into true. When a level is
 * missing, the fields below it keep their defaults: null, or false for hasMore.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.sociality.Relation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLikeListResult {
    /**
     * Same value as AppConfig.DEBUG, since the & true does not change it.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;
    public String errorCode;
    public String timestamp;
    public ArrayList<MyLikeUser> users;
    public boolean hasMore;
    public String page;

    /**
     * Invalid JSON throws JSONException from the JSONObject constructor. Otherwise a result comes
     * back even when data is absent.
     */
    public static MyLikeListResult parseMyLikeList(String json) throws JSONException {
        MyLikeListResult result = null;
        JSONObject obj = new JSONObject(json);
        if (null != obj) {
            result = new MyLikeListResult();
            result.errorCode = obj.optString("errno");
            result.timestamp = obj.optString("timestamp");

            JSONObject socialObj = obj.optJSONObject("data");
            if(socialObj !=  null) {
                JSONObject userObj = socialObj.optJSONObject("userx");
                if (null != userObj) {
                    JSONObject listObj = userObj.optJSONObject("mylike");
                    if (null != listObj) {
                        // For example, "1" gives true, while "0", "true" or a missing key give
                        // false.
                        if ("1".equals(listObj.optString("has_more"))) {
                            result.hasMore = true;
                        } else {
                            result.hasMore = false;
                        }
                        result.page = listObj.optString("page");
                        JSONArray array = listObj.optJSONArray("dataset");
                        // users stays null when dataset is absent or empty. Entries that are not
                        // objects are skipped, so users may be shorter than the array.
                        if(array != null && array.length() > 0) {
                            ArrayList<MyLikeUser> userList = new ArrayList<MyLikeUser>();
                            int count = array.length();
                            MyLikeUser u = null;
                            JSONObject uObj = null;
                            for (int i = 0; i < count; i++) {
                                uObj = array.optJSONObject(i);
                                if (null != uObj) {
                                    // Every field is copied as a raw string, so gender, age and
                                    // distance arrive unparsed, and missing keys become empty
                                    // strings.
                                    u = new MyLikeUser();
                                    u.userKey = uObj.optString("uk");
                                    u.displayName = uObj.optString("display_name");
                                    u.avatar = uObj.optString("avatar");
                                    u.gender = uObj.optString("gender");
                                    u.age = uObj.optString("age");
                                    u.constellation = uObj.optString("constellation");
                                    u.sign = uObj.optString("sign");
                                    u.relation = Relation.genRelation(uObj.optString("relation"));
                                    u.provinceName = uObj.optString("pname");
                                    u.cityName = uObj.optString("cname");
                                    u.distance = uObj.optString("distance");
                                    u.lastTime = uObj.optString("ltime");
                                    userList.add(u);
                                }
                            }
                            result.users = userList;
                        }
                    }
                }
            }
        }
          return result;
    }


    /**
     * One liked user. Every field except relation is the raw string from the response.
     */
    public static class MyLikeUser {
        public String userKey;
        public String displayName;
        public String avatar;
        public String gender;
        public String age;
        public String constellation;
        public String sign;
        public Relation relation;
        public String provinceName;
        public String cityName;
        public String distance;
        public String lastTime;
    }
}
