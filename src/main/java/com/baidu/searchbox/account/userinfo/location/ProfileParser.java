/*
 * Turns a network response stream into a user profile result. parse casts its input to an
 * InputStream and hands it to parseProfile, which reads the response through the inherited
 * readResponse and walks userx, then profile. It builds a UserInfoResult carrying the error code
 * and message, and fills the profile only when the code is zero.
 */
package com.baidu.searchbox.account.userinfo.location;

import com.baidu.searchbox.account.userinfo.model.UserInfoResult;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileParser extends BaseUserInfoParser implements ResponseParser {
    /**
     * When set, this hook is checked first in parseProfile, and a non-null result from it replaces
     * normal parsing.
     */
    public static Interceptable $ic;

    public ProfileParser() {
    }

    @Override
    public Object parse(Object input) {
        // Any input that is not an InputStream throws ClassCastException here.
        return parseProfile((InputStream) input);
    }


    public UserInfoResult parseProfile(InputStream in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38166, this, in);
            if (intercepted != null) {
                return (UserInfoResult) intercepted.objValue;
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
        UserInfoResult data = null;
        try {
            JSONObject userx = json.getJSONObject("userx");
            if (userx == null) {
                return null;
            }

            JSONObject profile = userx.getJSONObject("profile");
            if (profile == null) {
                return null;
            }

            // The opt call gives null for a missing dataset instead of throwing, so an error reply
            // without data still parses.
            JSONObject dataset = profile.optJSONObject("dataset");

            int errorCode = profile.getInt("errcode");
            String errorMsg = profile.getString("errmsg");

            // For example, errcode 0 with no dataset builds nothing, and the method returns null.
            if (dataset != null || errorCode != 0) {
                data = new UserInfoResult();
                data.setErrorCode(errorCode);
                data.setMessage(errorMsg);
                // With errcode 0, the check above means dataset is non-null, so the inherited
                // parsers get real data.
                if (errorCode == 0) {
                    UserProfile info = parseBasicInfo(dataset);

                    data.setProfile(info);

                    parseSearchSettings(dataset);

                    data.setProfile(info);
                }
            }
        } catch (JSONException e) {
            // A missing key or a wrong type ends up here, and null is returned if no result had
            // been built.
            e.printStackTrace();
        }

        return data;
    }
}
