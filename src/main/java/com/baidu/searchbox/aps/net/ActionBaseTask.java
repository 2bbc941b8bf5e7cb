/*
 * Runs one background HTTP request against the endpoint chosen by RequestMode and turns the reply
 * into a typed result. execute checks connectivity and starts a thread that calls run. run takes
 * the subclass's parameters and sends them through Requester with StreamParser. StreamParser reads
 * the body and wraps it as ActionData, then passes it to the subclass parser on error code 0 or
 * reports the code to the callback otherwise. The channel is computed once and shared by all
 * tasks.
 */
package com.baidu.searchbox.aps.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.net.base.ActionData;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.aps.net.base.NetUtils;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.List;

public abstract class ActionBaseTask<T> implements Runnable {
    /**
     * When set, a method that consults this hook returns the hook's non-null result instead of
     * running its own body.
     */
    public static Interceptable $ic;

    /**
     * Cache for getChannel: null means not yet computed, and "" means no usable channel was found,
     * which is then not looked up again.
     */
    public static String channel = null;
    public Context appContext;
    public String url;

    /**
     * May stay null; StreamParser then skips reporting server error codes.
     */
    public ResponseCallback2.ResponseCallbackAdapter<T> responseCallback;
    public RequestMode requestMode;

    /**
     * Gets only ActionData whose error code is 0; a null parser or a null result makes the task
     * yield null.
     */
    protected abstract ActionDataParser<T> getResponseParser();

    protected abstract List<ParamPair<?>> getParamList();

    /**
     * 请求数据类型的枚举
     */
    public enum RequestMode {
        LIST, ONE;

        public static Interceptable $ic;

        /**
         * ONE maps to ONE_URL and LIST keeps the LIST_URL default; a null mode throws at the
         * switch.
         */
        public static String getUrlByMode(RequestMode requestMode) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(40250, null, requestMode)) != null) {
                return (String) invokeL.objValue;
            }
            String url = NetUtils.Urls.LIST_URL;
            switch (requestMode) {
                case ONE:
                    url = NetUtils.Urls.ONE_URL;
                    break;
            }
            return url;
        }
    }

    /**
     * Keeps the application context, and sets url from the mode before any subclass constructor
     * body runs.
     */
    public ActionBaseTask(Context context, RequestMode requestMode) {
        super();
        appContext = context.getApplicationContext();
        this.requestMode = requestMode;
        initUrl();
    }

    /**
     * Reads the integer manifest meta-data "aps.plugin.param.channel" under a class lock so
     * concurrent tasks compute it once; for example 1021 becomes "1021". A value of 0 (which
     * getInt also returns for a missing key), a missing package or absent meta-data all end in "",
     * and that "" is cached.
     */
    protected static String getChannel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40261, null)) != null) {
            return (String) invokeV.objValue;
        }
        synchronized (ActionBaseTask.class) {
            if (channel == null) {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = PluginManager.getAppContext().getPackageManager().getApplicationInfo(PluginManager.getAppContext().getPackageName(), 128);
                } catch (PackageManager.NameNotFoundException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    int i = applicationInfo.metaData.getInt("aps.plugin.param.channel");
                    if (i != 0) {
                        channel = String.valueOf(i);
                    }
                    if (BaseConfiger.isDebug()) {
                        Log.d("ActionBaseTask", "getChannel: info != null && info.metaData != null && sChannel=" + channel);
                    }
                }
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                }
            }
        }

        return channel;
    }

    private void initUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40262, this) != null) {
            return;
        }
        url = RequestMode.getUrlByMode(requestMode);
    }

    public void setResponseCallback(ResponseCallback2.ResponseCallbackAdapter<T> responseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(40258, this, responseCallback) != null) {
                return;
            }
        }
        this.responseCallback = responseCallback;
    }

    /**
     * Returns false and starts nothing when offline; true only means the thread, named for example
     * "ActionBaseTask_LIST", was started, not that the request succeeded.
     */
    public boolean execute() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40260, this)) != null) {
            return invokeV.booleanValue;
        }
        boolean z = true;
        if (!ConnectManager.isNetworkConnected(appContext)) {
            if (BaseConfiger.isDebug()) {
                Log.e("ActionBaseTask", "Network is not available");
            }
            z = false;
        } else {
            CommonUtils.newThread(this, "ActionBaseTask_" + this.requestMode).start();
        }
        return z;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40263, this) != null) {
            return;
        }
        // Lowers this worker thread's priority; on Android larger values mean lower priority.
        android.os.Process.setThreadPriority(10);
        // An invalid URL ends the task silently, with no request sent and no callback made.
        if (!NetUtils.isValidUrl(url)) {
            if (BaseConfiger.isDebug()) {
                Log.e("ActionBaseTask", "Invalid url: " + url);
                return;
            }
            return;
        }
        List<ParamPair<?>> paramList = getParamList();
        StreamParser streamParser = new StreamParser();
        if (streamParser != null && paramList != null) {
            // The result handler pairs this request with the task's callback and goes to Requester
            // together with the parameters and StreamParser.
            RequestInfo request = new RequestInfo(url, (byte) 2);
            NetTaskResult handler = new NetTaskResult(request, responseCallback);
            new Requester(appContext).send(request, paramList, streamParser, handler);
        }
    }

    private class StreamParser implements ResponseParser<InputStream, T> {
        public static Interceptable $ic;

        @Override
        public T parse(InputStream inputStream) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(40246, this, inputStream)) != null) {
                return (T) invokeL.objValue;
            }
            // Starts empty so a failed read, even an out-of-memory one on a large body, still goes
            // on to ActionData.parse with an empty string.
            String str = "";
            try {
                str = NetUtils.readStream(inputStream);
                if (BaseConfiger.isDebug()) {
                    Log.d("ActionBaseTask", "response=(" + str + ")");
                }
            } catch (Exception e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e2) {
                if (BaseConfiger.isDebug()) {
                    e2.printStackTrace();
                }
            }
            if (BaseConfiger.isDebug()) {
                Log.d("ActionBaseTask", "response: " + str);
            }
            // Only a non-null ActionData with error code 0 reaches the subclass parser; every
            // other path returns null.
            ActionData actionData = ActionData.parse(str);
            if (actionData != null) {
                int errorCode = actionData.getErrorCode();
                if (errorCode == 0) {
                    if (actionData != null) {
                        ActionDataParser<T> responseParser = getResponseParser();
                        if (responseParser != null) {
                            return responseParser.parse(actionData);
                        }
                    }
                } else {
                    if (BaseConfiger.isDebug()) {
                        Log.d("ActionBaseTask", "Error=" + errorCode);
                    }
                    // A nonzero code is reported to the callback, when one is set, before null is
                    // returned.
                    if (getCallback(ActionBaseTask.this) != null) {
                        getCallback(ActionBaseTask.this).handleNetException(errorCode);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Raw-typed accessor that StreamParser uses to reach the outer task's callback.
     */
    public static ResponseCallback2.ResponseCallbackAdapter getCallback(ActionBaseTask actionBaseTask) {
        return actionBaseTask.responseCallback;
    }
}
