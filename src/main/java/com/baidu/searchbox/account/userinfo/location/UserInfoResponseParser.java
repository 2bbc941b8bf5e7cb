/*
 * Parses the user attribute response. readResponse checks the envelope, then the data object is
 * walked through userx to attribute. When that section's errcode is 0, its dataset yields a
 * UserProfile and UserCounters, which are packed into a UserInfoResponse together with an im code
 * and a baiduhao source value. Unlike ProfileParser, a non-zero section error code returns null
 * rather than a result carrying the code. parse is the ResponseParser entry point.
 */
package com.baidu.searchbox.account.userinfo.location;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.model.UserCounters;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponseParser extends BaseUserInfoParser implements ResponseParser {
    public static Interceptable $ic;

    /**
     * Gates the single debug log line at the start of parseUserInfo.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;


    public UserInfoResponseParser() {
    }

    @Override
    public Object parse(Object input) {
        return parseUserInfo((InputStream) input);
    }

    /**
     * Parses the "userx.attribute" section of the response.
     */
    public UserInfoResponse parseUserInfo(InputStream in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38160, this, in);
            if (intercepted != null) {
                return (UserInfoResponse) intercepted.objValue;
            }
        }
        if (DEBUG) {
            Log.i("AccountUserInfoDataParser", "parseResponse");
        }

        UserInfoResponse result = new UserInfoResponse();
        ApiResponse response = readResponse(in);
        if (response == null) {
            return null;
        }
        JSONObject json = response.getData();
        if (json == null) {
            return null;
        }

        UserInfoResponse data = null;
        try {
            JSONObject userx = json.getJSONObject("userx");
            if (userx == null) {
                return null;
            }

            JSONObject attribute = userx.getJSONObject("attribute");
            if (attribute == null) {
                return null;
            }
            // errcode is required here: a missing key throws and ends in a null result, and any
            // value other than 0 returns null with no error detail.
            int errorCode = attribute.getInt("errcode");
            if (errorCode != 0) {
                return null;
            }

            JSONObject dataset = attribute.getJSONObject("dataset");
            if (dataset == null) {
                return null;
            }
            // im is read from the attribute object itself, while baiduhao comes from dataset; both
            // are 0 when absent.
            int code = attribute.optInt("im");
            int source = dataset.optInt("baiduhao");
            // profile and counters can each be null on their own when their parsing fails, and
            // they are stored as they are.
            UserProfile profile = parseBasicInfo(dataset);
            UserCounters counters = parseSearchSettings(dataset);
            result.setProfile(profile);
            result.setExtra(counters);
            result.setCode(code);
            result.setSource(source);
            data = result;
        } catch (JSONException e) {
            // A JSON failure is printed and null is returned, because data is assigned only after
            // every step succeeds.
            e.printStackTrace();
        }

        return data;
    }

}
