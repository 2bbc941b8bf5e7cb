/*
 * Sends a request to the novel service and turns its response into a result of type T for a
 * callback. Subclasses supply the query parameters and a ResultParser. The base class builds the
 * URL from baseUrl and the endpoint, attaches the BDUSS cookie, and passes a ResponseHandler2 to
 * Requester. execute queues run on TaskExecutor, while runSynchronously calls run on the current
 * thread; both do so only when the network is connected. A callback must be set before running, or
 * run sends nothing.
 */
package com.baidu.searchbox.story.task;

import android.content.Context;
import android.os.Process;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.common.net.ConnectManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.List;

public abstract class NovelBaseTask<T> implements Runnable {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Computed once at class load, with the endpoint appended as the type value: endpoint "x"
     * gives AppConfig.getBaseUrl() + "/searchbox?action=novel&type=x".
     */
    public static final String baseUrl = (AppConfig.getBaseUrl() + "/searchbox?action=novel&type=");
    /**
     * When set, each guarded method first offers its call here, and a non-null result replaces the
     * method's own body and return value.
     */
    public static Interceptable $ic;
    public ResponseCallbackAdapter<T> callback;
    public String endpoint;
    public Context mContext = AppContextHolder.getAppContext();
    public String mUrl;

    protected abstract List<ParamPair<?>> buildParams();

    protected abstract ResultParser<T> getResponseParser();

    /**
     * Static accessors let the inner handler read the outer task's callback and endpoint.
     */
    public static ResponseCallbackAdapter getCallback(NovelBaseTask task) {
        return task.callback;
    }

    public static String getEndpoint(NovelBaseTask task) {
        return task.endpoint;
    }

    /**
     * mUrl is fixed here, so assigning endpoint later changes the navigation lookup and thread
     * name but not the requested URL.
     */
    protected NovelBaseTask(String endpoint) {
        this.mUrl = baseUrl + endpoint;
        this.endpoint = endpoint;
    }

    public void setCallback(ResponseCallbackAdapter<T> callback) {
        Interceptable interceptable = $ic;
        // The callback is stored only when no interceptor handles the call.
        if (interceptable == null || interceptable.invokeL(48612, this, callback) == null) {
            this.callback = callback;
        }
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48614, this) == null) {
            // This sets the calling thread to background priority (10). runSynchronously restores
            // the caller's own priority afterwards.
            Process.setThreadPriority(10);
            // A malformed URL ends the task without notifying the callback.
            if (!Utility.isUrl(this.mUrl)) {
                if (DEBUG) {
                    Log.e("NovelBaseTask", "Invalid url: " + this.mUrl);
                    return;
                }
                return;
            }
            List<ParamPair<?>> params = buildParams();
            ResponseHandler2 parser = new ResponseHandler2(null);
            // The request goes out only when a callback is set and buildParams returns a list;
            // otherwise run returns silently.
            if (parser != null && this.callback != null && params != null) {
                // The URL passes through UrlProcessor before it is wrapped in a RequestInfo.
                String url = UrlProcessor.getInstance(this.mContext).processUrl(this.mUrl);
                RequestInfo info = new RequestInfo(url, (byte) 2);
                // The account session value is sent as the BDUSS cookie so the service sees the
                // signed-in user.
                info.addHeader("Cookie", "BDUSS=" + BoxAccountManagerFactory.getBoxAccountManager(this.mContext).getSession("BoxAccount_bduss"));
                // Requester runs the body through the handler, and NetTaskResult carries the
                // request info and callback for delivering the parsed T.
                new Requester(this.mContext, true).send(info, params, parser, new NetTaskResult(info, this.callback));
            }
        }
    }

    public boolean execute() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48613, this)) != null) {
            return invokeV.booleanValue;
        }
        // When offline, nothing is queued and false is returned. A true result means only that the
        // task was queued, not that the request succeeded.
        if (ConnectManager.isNetworkConnected(this.mContext)) {
            TaskExecutor.execute(this, "novel_" + this.endpoint);
            return true;
        }
        if (DEBUG) {
            Log.e("NovelBaseTask", "Network is not available");
        }
        return false;
    }

    public boolean runSynchronously() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48610, this)) != null) {
            return invokeV.booleanValue;
        }
        if (ConnectManager.isNetworkConnected(this.mContext)) {
            // Saves the caller's priority before run lowers it to background.
            int priority = Process.getThreadPriority(Process.myTid());
            try {
                run();
            } finally {
                Process.setThreadPriority(priority);
            }
            // Returns true even when run exits early because of a bad URL, a missing callback or
            // null parameters.
            return true;
        }
        if (DEBUG) {
            Log.e("NovelBaseTask", "Network is not available");
        }
        return false;
    }

    private class ResponseHandler2 implements ResponseParser {
        public static Interceptable $ic;

        // The holder argument is unused; it only selects this constructor.
        public ResponseHandler2(InterceptableHolder holder) {
            this();
        }

        private ResponseHandler2() {
        }

        @Override
        public Object parse(Object obj) {
            return parseResponse((InputStream) obj);
        }

        /**
         * Returns null for a nonzero error code, a missing navigation entry or a null
         * ResultParser.
         */
        public T parseResponse(InputStream inputStream) {
            Interceptable interceptable = $ic;
            InterceptResult invokeL;
            String response = "";
            if (interceptable != null && (invokeL = interceptable.invokeL(48605, this, inputStream)) != null) {
                return (T) invokeL.objValue;
            }
            try {
                // If reading fails, response keeps its initial value and parsing still continues
                // with it.
                response = Utility.getStringFromInput(inputStream);
            } catch (Exception e) {
                if (NovelBaseTask.DEBUG) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                if (NovelBaseTask.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (NovelBaseTask.DEBUG) {
                Log.d("NovelBaseTask", "response: " + response);
            }
            ApiResponse resp = ApiResponse.parse(response);
            if (resp != null) {
                int errorCode = resp.getErrorCode();
                if (errorCode == 0) {
                    // Only the navigation entry keyed by "novel" and this task's endpoint is
                    // passed to the subclass parser.
                    NavigationResponse navigationResponse = resp.getNavigation("novel", NovelBaseTask.getEndpoint(NovelBaseTask.this));
                    if (navigationResponse != null) {
                        ResultParser<T> parser = NovelBaseTask.this.getResponseParser();
                        if (parser != null) {
                            return parser.parse(resp, navigationResponse);
                        }
                        return null;
                    }
                } else {
                    if (NovelBaseTask.DEBUG) {
                        Log.d("NovelBaseTask", "Error=" + errorCode);
                    }
                    // Nonzero error codes go to the callback's handleNetException, and null is
                    // still returned to Requester.
                    if (NovelBaseTask.getCallback(NovelBaseTask.this) != null) {
                        NovelBaseTask.getCallback(NovelBaseTask.this).handleNetException(errorCode);
                    }
                }
            }
            return null;
        }
    }
}
