package com.baidu.searchbox.ab;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answers of scheme dispatchers, as JSON {"status": code, "message": text, "data": {...}},
 * and their delivery to the callback function that the scheme names.
 */
public class DispatchStatus {
    public static final int OK = 0;
    public static final int BAD_PARAMS = 201;
    public static final int FAILED = 202;
    public static final int NOT_FOUND = 301;
    public static final int NOT_SUPPORTED = 302;
    public static final int NO_PERMISSION = 401;
    /** The query parameter that names the page's callback function. */
    public static final String PARAM_CALLBACK = "callback";
    /** The query parameter that holds a nested scheme. */
    private static final String PARAM_SENIOR = "senior";

    private static String message(int code) {
        switch (code) {
            case OK:
                return "ok";
            case BAD_PARAMS:
                return "invalid parameter";
            case FAILED:
                return "execution failed";
            case NOT_FOUND:
                return "module not found";
            case NOT_SUPPORTED:
                return "action not supported";
            case NO_PERMISSION:
                return "permission denied";
            default:
                return "unknown";
        }
    }

    public static JSONObject buildStatus(int code) {
        return buildResult(null, code);
    }

    public static JSONObject buildResult(JSONObject data, int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(code));
            result.put("message", message(code));
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            // the keys are plain strings, so put does not fail
        }
        return result;
    }

    /**
     * Hands the result to the callback function named in the scheme, if the scheme names one and
     * there is a handler, and returns the result.
     */
    public static JSONObject callbackResult(CallbackHandler handler, ActivityParams params, JSONObject result) {
        if (handler != null && params != null) {
            String callback = params.getParam(PARAM_CALLBACK);
            if (!TextUtils.isEmpty(callback)) {
                handler.handleSchemeDispatchCallback(callback, result == null ? null : result.toString());
            }
        }
        return result;
    }

    public static JSONObject callbackStatus(CallbackHandler handler, ActivityParams params, int code) {
        return callbackResult(handler, params, buildStatus(code));
    }

    /** Answers a scheme given as text, such as one that was refused before dispatching. */
    public static JSONObject callback(CallbackHandler handler, String scheme, JSONObject result) {
        if (TextUtils.isEmpty(scheme)) {
            return result;
        }
        return callbackResult(handler, new ActivityParams(Uri.parse(scheme)), result);
    }

    public static JSONObject callback(CallbackHandler handler, String scheme, int code) {
        return callback(handler, scheme, buildStatus(code));
    }

    /** How many schemes are nested in each other through the senior parameter, this one counted. */
    public static int getSchemeDepth(Uri uri) {
        int depth = 0;
        while (uri != null) {
            depth++;
            String senior = uri.isHierarchical() ? uri.getQueryParameter(PARAM_SENIOR) : null;
            uri = TextUtils.isEmpty(senior) ? null : Uri.parse(senior);
        }
        return depth;
    }

    /** Tells the app's own schemes (baiduboxapp://...) from other commands, and reads them. */
    public static class AbUtils {
        private static final String SCHEME = "baiduboxapp";

        public static boolean isUnitedScheme(String command) {
            return command != null && command.startsWith(SCHEME + "://");
        }

        public static boolean isUnitedScheme(Uri uri) {
            return uri != null && SCHEME.equals(uri.getScheme());
        }

        /** The query parameters of a scheme, by name. */
        public static HashMap<String, String> parseParams(Uri uri) {
            return new ActivityParams(uri).getParams();
        }
    }
}
