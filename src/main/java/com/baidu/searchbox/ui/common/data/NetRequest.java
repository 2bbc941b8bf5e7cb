/*
 * Base for requests that send parameters to one server action and parse the reply as JSON. The
 * constructor fixes the URL from the action name and type. Subclasses supply the parameter list
 * and the response handler. acquire, called after the settings are in place, completes the URL,
 * builds a Requester and sends. The reply stream goes through ResponseParser, and the outcome
 * reaches the handler from createResponseHandler.
 */
package com.baidu.searchbox.ui.common.data;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.AppLog;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetRequest {
    /**
     * Passed to RequestInfo as the retry count; being a byte, it cannot exceed 127.
     */
    public byte retryCount = 5;

    public Context mContext;

    /**
     * Applied to the calling thread in acquire; 10 is the background level on Android's thread
     * priority scale.
     */
    public int mPriority = 10;

    public String actionName;

    public String actionType;

    public String requestUrl;

    public boolean needProcessUrl = false;

    public boolean allowCache = false;

    public boolean forceNetwork = false;

    public boolean enabled = true;

    public int timeOut = 15000;

    public String extraParam = null;

    public com.baidu.searchbox.net.request.ResponseParser<InputStream, JSONObject> parser
            = new ResponseParser(this);

    public NetRequest(Context context, String actionName, String actionType) {
        this.mContext = context;
        this.actionName = actionName;
        this.actionType = actionType;
        // Built once here, so later changes to actionName or actionType do not change the URL.
        requestUrl = buildUrl(this.actionName, this.actionType);
    }

    public void setNeedProcessUrl(boolean needProcessUrl) {
        this.needProcessUrl = needProcessUrl;
    }

    public void setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
    }

    public void setForceNetwork(boolean forceNetwork) {
        this.forceNetwork = forceNetwork;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtraParam(String param) {
        this.extraParam = param;
    }

    public void acquire() {
        // This changes the priority of whichever thread calls acquire; no new thread is started
        // here.
        Process.setThreadPriority(mPriority);
        AppLog.v(NetRequest.class.getSimpleName(), "Thread Priority: " + mPriority);
        if (!TextUtils.isEmpty(extraParam)) {
            // Example: with extraParam "a=1" the URL ends "&type=list&a=1"; a value that already
            // starts with "&" would produce a doubled separator.
            requestUrl += "&" + extraParam;
        }
        if (needProcessUrl) {
            // Processing runs after the extra parameter is appended, so it sees the complete query
            // string.
            requestUrl = UrlProcessor.getInstance(mContext).processUrl(requestUrl);
        }

        AppLog.v(NetRequest.class.getSimpleName(), "Request url: " + requestUrl);

        List<ParamPair<?>> params = buildParams();

        AppLog.i("TAG", formatParams(params));
        Requester<JSONObject> mRequester = new Requester<JSONObject>(mContext, true);
        RequestInfo info = new RequestInfo(requestUrl, retryCount, timeOut);

        NetTaskResult<JSONObject> mResult = new NetTaskResult<JSONObject>(info,
                createResponseHandler());
        // allowCache drives the Requester's skip-response setting, and forceNetwork drives its
        // compression setting.
        mRequester.setSkipResponse(allowCache);
        mRequester.setCompressed(forceNetwork);
        mRequester.setEnabled(enabled);
        // Every setting above must be applied before send; the outcome arrives through the handler
        // wrapped in mResult.
        mRequester.send(info, params, parser, mResult);
    }

    public abstract List<ParamPair<?>> buildParams();

    public abstract ResponseCallback2.ResponseCallbackAdapter<JSONObject> createResponseHandler();

    /**
     * Example: actionName "feed" and actionType "list" give the server URL followed by
     * "/searchbox?action=feed&type=list"; the values are appended without URL encoding.
     */
    public static String buildUrl(String actionName, String actionType) {
        StringBuffer sb = new StringBuffer();
        sb.append(AppConfig.getServerUrl());
        sb.append("/searchbox?action=").append(actionName);
        sb.append("&type=").append(actionType);

        return sb.toString();
    }

    private String formatParams(List<ParamPair<?>> params) {
        String data = "";
        if (params != null) {
            StringBuffer sb = new StringBuffer();
            for (ParamPair<?> pair : params) {
                // Each pair is written on its own tab-indented line using its toString.
                sb.append("\n\t").append(pair);
            }
            data = sb.toString();
        }
        return data;
    }

    public static void dumpJson(String tag, String prefix, JSONObject data) {
        try {
            if (data != null) {
                Iterator<String> itr;
                if (prefix == null) {
                    prefix = "";
                }
                String key;
                for (itr = data.keys(); itr.hasNext(); ) {
                    key = itr.next();
                    AppLog.d(tag, prefix + "\t" + key + ":" + data.getString(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the dump; any keys logged before it remain in the log.
            AppLog.e(tag, "dump: JSONException", e);
        }
    }

    public enum Status {
        UNKNOWN,
        NET_ERROR,
        LOC_ERROR,
        DATA_NULL,
        DATA_ERROR,
        DATA_OK
    }

}
