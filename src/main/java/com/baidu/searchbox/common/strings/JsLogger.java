package com.baidu.searchbox.common.strings;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs one call that a page's script made into the app: the page (host and URL of its log
 * context), the method or event, and its parameters.
 */
public class JsLogger {
    private static final String TAG = "JsLogger";

    /** Where a script call comes from: the host object's name and the page's URL. */
    public interface LogContext {
        String getHost();

        String getUrl();
    }

    /** A log context that a host object gives, such as a browser window. */
    public abstract static class LogContextSource extends com.baidu.searchbox.common.strings.LogContextSource {
    }

    /** A log context under a tag of its own, on top of another context. */
    public static class LogContextBuilder implements LogContext {
        private final LogContext mBase;
        private final String mTag;

        public LogContextBuilder(LogContext base, String tag) {
            mBase = base;
            mTag = tag;
        }

        @Override
        public String getHost() {
            String host = mBase == null ? null : mBase.getHost();
            return TextUtils.isEmpty(mTag) ? host : host + "/" + mTag;
        }

        @Override
        public String getUrl() {
            return mBase == null ? null : mBase.getUrl();
        }
    }

    private final LogContext mContext;
    private String mMethod;
    private String mAction;
    private String mEvent;
    private String mScheme;
    private String mParams;
    private final JSONObject mParamMap = new JSONObject();

    public JsLogger(LogContext context) {
        mContext = context;
    }

    public JsLogger setMethod(String method) {
        mMethod = method;
        return this;
    }

    public JsLogger setMethodName(String method) {
        return setMethod(method);
    }

    public JsLogger method(String method) {
        return setMethod(method);
    }

    public JsLogger setAction(String action) {
        mAction = action;
        return this;
    }

    public JsLogger event(String event) {
        mEvent = event;
        return this;
    }

    public JsLogger scheme(String scheme) {
        mScheme = scheme;
        return this;
    }

    public JsLogger setParams(String params) {
        mParams = params;
        return this;
    }

    /** The name of the call's single parameter. */
    public JsLogger setParam(String name) {
        return setParams(name);
    }

    public JsLogger addParam(String name, String value) {
        try {
            mParamMap.put(name, value);
        } catch (JSONException e) {
            Log.w(TAG, "addParam " + name, e);
        }
        return this;
    }

    /** Names a parameter of the call without its value. */
    public JsLogger addParamKey(String name) {
        return addParam(name, "");
    }

    public JsLogger param(String name, String value) {
        return addParam(name, value);
    }

    /** The log line: host, url, then each part that was set. */
    private String build() {
        StringBuilder sb = new StringBuilder();
        sb.append("host=").append(mContext == null ? null : mContext.getHost());
        sb.append(" url=").append(mContext == null ? null : mContext.getUrl());
        append(sb, "method", mMethod);
        append(sb, "action", mAction);
        append(sb, "event", mEvent);
        append(sb, "scheme", mScheme);
        append(sb, "params", mParams);
        if (mParamMap.length() > 0) {
            append(sb, "paramMap", mParamMap.toString());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(' ').append(name).append('=').append(value);
        }
    }

    public void log() {
        Log.i(TAG, build());
    }

    public void send() {
        log();
    }

    public void record() {
        log();
    }
}
