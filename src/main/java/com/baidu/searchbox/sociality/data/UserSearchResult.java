/*
 * Parses a user-search response. errno, errmsg and timestamp come from the top level. Under
 * data.userx.search it reads an exist string and, when a dataset object is present, builds one
 * SearchedUser. The display name goes through SocialCrypto.getSocialDecrypt before it is stored.
 * The other fields are copied as strings, and relation is mapped by Relation.genRelation.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.sociality.Relation;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSearchResult {

    public String errorCode;
    public String errorMessage;
    public String timestamp;
    public SearchedUser user;
    public String exist;

    /**
     * Invalid JSON throws JSONException from the constructor. user stays null whenever any level
     * down to dataset is missing.
     */
    public static UserSearchResult parseSearch(String json) throws JSONException {
        UserSearchResult result = null;
        JSONObject obj = new JSONObject(json);
        if (null != obj) {
            result = new UserSearchResult();
            result.errorCode = obj.optString("errno");
            result.errorMessage = obj.optString("errmsg");
            result.timestamp = obj.optString("timestamp");
            JSONObject socialObj = obj.optJSONObject("data");
            if (null != socialObj) {
                JSONObject userObj = socialObj.optJSONObject("userx");
                if (null != userObj) {
                    JSONObject searchObj = userObj.optJSONObject("search");
                    if (null != searchObj) {
                        // exist is read before dataset, so a response that has search but no
                        // dataset still reports it while user stays null.
                        result.exist = searchObj.optString("exist");
                        JSONObject dataObj = searchObj.optJSONObject("dataset");
                        if(null !=  dataObj) {
                            SearchedUser u = new SearchedUser();
                            u.userKey = dataObj.optString("uk");
                            // Only display_name is decrypted. The other fields are stored exactly
                            // as received.
                            u.displayName = SocialCrypto.getSocialDecrypt(dataObj.optString("display_name"), "baiduuid_");
                            u.avatar = dataObj.optString("avatar");
                            u.gender = dataObj.optString("gender");
                            u.age = dataObj.optString("age");
                            u.constellation = dataObj.optString("constellation");
                            u.sign = dataObj.optString("sign");
                            u.relation = Relation.genRelation(dataObj.optString("relation"));
                            result.user = u;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * One found user. flagged starts false and parseSearch never sets it.
     */
    public static class SearchedUser {
        public String userKey;
        public String displayName;
        public String avatar;
        public String gender;
        public String age;
        public String constellation;
        public String sign;
        public Relation relation;

        public boolean flagged = false;
    }
}
