/*
 * Holds the OpenAPI endpoint URLs and the parameter names and fixed values used when building
 * OAuth requests and reading their responses. The endpoint fields are mutable and built from
 * OPENAPI_HOST by static initializers, so they capture the host's value once, when the class
 * loads. Reassigning OPENAPI_HOST alone leaves every endpoint pointing at the old host until
 * initParams rebuilds them. The parameter fields are final compile-time constants, so the compiler
 * copies their values into the code that uses them.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

public final class SSOConstants {

    public static Interceptable $ic;

    public static String OPENAPI_HOST      = "https://openapi.baidu.com/";

    public static String OPENAPI_AUTHORIZE_URL = OPENAPI_HOST + "oauth/2.0/authorize";
    /**
     * Built from OPENAPI_AUTHORIZE_URL, which is already set because static fields initialize in
     * textual order; the result ends in "oauth/2.0/authorize/native".
     */
    public static String OPENAPI_AUTHORIZE_NATIVE_URL = OPENAPI_AUTHORIZE_URL
            + "/native";

    public static String OPENAPI_SUCCESS_URL = OPENAPI_HOST
        + "oauth/2.0/login_success";
    public static String OPENAPI_ERROR_URL = OPENAPI_HOST + "oauth/2.0/error";

    public static String OPENAPI_TOKEN_URL = OPENAPI_HOST + "oauth/2.0/token";

    public static String OPENAPI_GETINFO_URL = OPENAPI_HOST + "autologin/info";

    /**
     * These four endpoints use the same host under the "social/" path prefix and are kept apart
     * from the OPENAPI_ ones.
     */
    public static String TOKEN_URL = OPENAPI_HOST + "social/oauth/2.0/token";

    public static String RECEIVER_URL = OPENAPI_HOST + "social/oauth/2.0/receiver";

    public static String SUCCESS_URL = OPENAPI_HOST
        + "social/oauth/2.0/login_success";
    public static String ERROR_URL = OPENAPI_HOST + "social/oauth/2.0/error";

    public static final String ANDROID_CLIENT_TYPE = "android";

    public static final String TOKEN_RESPONSE_TYPE = "token";

    public static final String PARAM_RESPONSE_TYPE = "response_type";

    public static final String PARAM_CLIENT_ID = "client_id";

    public static final String PARAM_REDIRECT_URI = "redirect_uri";

    public static final String PARAM_SCOPE = "scope";

    public static final String PARAM_GRANT_TYPE = "grant_type";

    public static final String PARAM_STATE = "state";

    /**
     * Sent as the redirect_uri value in place of a real callback address.
     */
    public static final String OOB_REDIRECT_URI = "oob";

    public static final String PARAM_ACCESS_TOKEN = "access_token";

    public static final String PARAM_SESSION_KEY = "session_key";

    public static final String PARAM_SESSION_SECRET = "session_secret";

    public static final String PARAM_EXPIRES_IN = "expires_in";

    public static final String PARAM_ERROR_MSG = "error_msg";

    public static final String PARAM_ERROR_STRING = "error";

    public static final String PARAM_ERROR_CODE = "error_code";

    public static final String PARAM_DISPLAY = "display";

    public static final String PARAM_SSOHASH = "sso_hash";

    public static final String PARAM_APPID = "app_id";

    public static final String PARAM_ACCESS_TOKENS = "access_tokens";

    public static final String PARAM_MEDIA_TOKEN = "media_token";

    public static final String PARAM_PG_SIGN = "pg_sign";

    public static final String PARAM_PG_NAME = "pg_name";

    public static final String PARAM_ERROR_DESCRIPTION = "error_description";

    /**
     * Holds the same key, "error", as PARAM_ERROR_STRING, so either name matches the same response
     * field.
     */
    public static final String PARAM_ERROR = "error";

    public static final String PARAM_CLIENT_TYPE = "client_type";

    public static final String PARAM_REQUEST_CODE = "request_code";

    public static final String PARAM_CUID = "cuid";

    public static final String PARAM_BDUSS = "bduss";

    public static final String PARAM_PID = "pid";

    public static final String PARAM_SECURE = "secure";

    public static final String PARAM_MEDIA_TYPE = "media_type";

    public static final String PARAM_MEDIA_UID = "media_uid";

    /**
     * The key sent is "name", not a string built from the field name.
     */
    public static final String PARAM_MEDIA_UNAME = "name";

    public static final String PARAM_ACTIVITY_STATE_FLAG = "activity_state_flag";

    public static final String PARAM_CRD = "crd";
    public static final String PARAM_CUA = "cua";
    public static final String PARAM_CUT = "cut";
    public static final String PARAM_URL = "url";
    /**
     * Shares the value "media_token" with PARAM_MEDIA_TOKEN; this one is a grant_type value, the
     * other is a parameter key.
     */
    public static final String MEDIA_TOKEN_GRANT_TYPE = "media_token";
    public static final String MOBILE_DISPLAY = "mobile";
    public static final String ERROR_ACCESS_DENIED = "access_denied";

    public static final String PARAM_SOCIAL_UID = "social_uid";

    /**
     * Flags are sent as the strings "1" and "0", not as Java booleans.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    /**
     * Rebuilds all ten endpoint URLs from the current OPENAPI_HOST and must be called after that
     * host changes; a non-null hook result skips the rebuild entirely.
     */
    public static void initParams() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17961, null) == null) {
            OPENAPI_AUTHORIZE_URL = OPENAPI_HOST + "oauth/2.0/authorize";
            // Reads the OPENAPI_AUTHORIZE_URL assigned on the line above, so the native URL also
            // picks up the new host; swapping these two lines would keep the old one.
            OPENAPI_AUTHORIZE_NATIVE_URL = OPENAPI_AUTHORIZE_URL + "/native";
            OPENAPI_SUCCESS_URL = OPENAPI_HOST + "oauth/2.0/login_success";
            OPENAPI_ERROR_URL = OPENAPI_HOST + "oauth/2.0/error";
            OPENAPI_TOKEN_URL = OPENAPI_HOST + "oauth/2.0/token";
            OPENAPI_GETINFO_URL = OPENAPI_HOST + "autologin/info";
            TOKEN_URL = OPENAPI_HOST + "social/oauth/2.0/token";
            RECEIVER_URL = OPENAPI_HOST + "social/oauth/2.0/receiver";
            SUCCESS_URL = OPENAPI_HOST + "social/oauth/2.0/login_success";
            ERROR_URL = OPENAPI_HOST + "social/oauth/2.0/error";
        }
    }

}
