/*
 * Parses the response for another user's profile. readResponse checks the envelope, then the data
 * object is walked through userx to others, whose fields fill a new OtherUserInfo along with the
 * response timestamp. parse is the ResponseParser entry point and casts its input to an
 * InputStream. A null at any step returns null, and a JSON error on a required key prints the
 * stack trace and also returns null.
 */
package com.baidu.searchbox.account.userinfo.location;

import android.text.TextUtils;

import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserInfoParser extends BaseUserInfoParser implements ResponseParser {
    public static Interceptable $ic;

    public OtherUserInfoParser() {
    }

    @Override
    public Object parse(Object input) {
        // The input must be an InputStream; any other type throws ClassCastException here.
        return parseOthers((InputStream) input);
    }

    /**
     * Parses the "userx.others" section describing another user.
     */
    public OtherUserInfo parseOthers(InputStream in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38171, this, in);
            if (intercepted != null) {
                return (OtherUserInfo) intercepted.objValue;
            }
        }
        ApiResponse response = readResponse(in);
        if (response == null) {
            return null;
        }
        JSONObject json = response.getData();
        if (json == null) {
            return null;
        }

        OtherUserInfo data = null;
        try {
            // A missing or non-object userx or others key throws JSONException, which the catch
            // below turns into a null result.
            JSONObject userx = json.getJSONObject("userx");
            if (userx == null) {
                return null;
            }

            JSONObject users = userx.getJSONObject("others");
            if (users == null) {
                return null;
            }
            OtherUserInfo result = new OtherUserInfo();
            // uk, display_name, im and relation are required, and if any is missing the method
            // returns null. The other fields fall back to empty text, to 0, or to -1 for age and
            // gender.
            result.setUk(users.getString("uk"));

            result.setAvatar(users.optString("avatar"));
            result.setAge(users.optInt("age", -1));
            result.setBirthday(users.optString("birth"));
            String province = users.optString("pname");
            String city = users.optString("cname");

            // An empty cname gives just pname, which may itself be empty; pname "A" with cname "B"
            // gives "A-B"; an empty pname with a non-empty cname leaves the city unset.
            if (TextUtils.isEmpty(city)) {
                result.setCity(province);
            } else if (!TextUtils.isEmpty(province)) {
                result.setCity(province + "-" + city);
            }

            result.setDisplayName(users.getString("display_name"));
            result.setGender(users.optInt("gender", -1));
            result.setConstellation(users.optString("constellation"));
            result.setIm(users.getString("im"));
            result.setRelation(Relation.genRelation(users.getString("relation")));
            result.setRemarkName(users.optString("remark"));
            result.setSignature(users.optString("sign"));
            result.setFansNum(users.optInt("fans_num"));
            result.setFollowNum(users.optInt("follow_num"));
            // mTime records the response's timestamp alongside the user data.
            result.mTime = response.getTimestamp();
            data = result;
        } catch (JSONException e) {
            // The failure is only printed; data is assigned only after every field is set, so it
            // stays null here.
            e.printStackTrace();
        }

        return data;
    }
}
