/*
 * Runs one server request on a background thread and turns the reply into a typed result for a
 * subclass. The constructor fixes mUrl through the subclass's getUrl. execute starts run on a new
 * thread when the network is up, and run sends the subclass's params through Requester with an
 * inner ResponseParser and a NetTaskResult wrapping callback. The parser decodes the body as an
 * ApiResponse and hands error code 0 to getResponseHandler. Any other code is reported to
 * FetchNetDataCallbackImpl and to the callback.
 */
package com.baidu.dynamic.download.network.fetch;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.dynamic.download.DownloadEnvironment;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.ResultParser;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.List;

public abstract class BaseTask<T> implements Runnable {
    public static Interceptable $ic = null;
    public static final boolean DEBUG;
    public String mAction;
    public Context mContext;
    public String mUrl;
    /**
     * May be null. It should be set before execute, because run wraps it into the request when the
     * worker thread starts.
     */
    public ResponseCallbackAdapter<T> callback;

    protected abstract List<ParamPair<?>> buildParams();

    protected abstract ResultParser<T> getResponseHandler();

    protected abstract String getUrl(String str);

    /**
     * Static bridge that lets the inner ResponseParser call the private reportError.
     */
    public static void fail(BaseTask baseTask) {
        baseTask.reportError();
    }

    /**
     * Static bridge that gives the inner ResponseParser the callback.
     */
    public static ResponseCallbackAdapter callbackOf(BaseTask baseTask) {
        return baseTask.callback;
    }

    static {
        DEBUG = DebugConfig.isDebug();
    }

    public BaseTask(String action) {
        this.mContext = DownloadEnvironment.getAppContext();
        this.mAction = action;
        // Calls the subclass's getUrl from inside this constructor, before the subclass's own
        // field initializers run. getUrl therefore must not depend on subclass fields.
        initUrl();
    }

    private void initUrl() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22311, this) == null) {
            this.mUrl = getUrl(this.mAction);
        }
    }

    public void setCallback(ResponseCallbackAdapter<T> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22305, this, callback) == null) {
            this.callback = callback;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22308, this) == null) {
            // Lowers the worker thread to Android's background priority before any network work.
            Process.setThreadPriority(10);
            // An invalid URL ends the run silently: nothing is sent and the callback is not told.
            if (!Utility.isUrl(this.mUrl)) {
                if (DEBUG) {
                    Log.e("ActionDDBaseTask", "Invalid url: " + this.mUrl);
                    return;
                }
                return;
            }
            List<ParamPair<?>> params = buildParams();
            // The marker argument is ignored. It only selects the public constructor.
            ResponseParser handler = new ResponseParser(null);
            // Null params mean no request is sent.
            if (params != null) {
                RequestInfo info = new RequestInfo(UrlProcessor.getInstance(this.mContext).processUrl(this.mUrl), (byte) 2);
                NetTaskResult requestCallback = new NetTaskResult(info, this.callback);
                new Requester(this.mContext).send(info, params, handler, requestCallback);
            }
        }
    }

    public boolean execute() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22306, this)) == null) {
            // Without a connection, no thread is started and false is returned. A true result only
            // means the request was started.
            if (ConnectManager.isNetworkConnected(this.mContext)) {
                new Thread(this, "lib-DD NetBaseTask" + this.mAction).start();
                return true;
            }
            if (DEBUG) {
                Log.e("ActionDDBaseTask", "Network is not available");
            }
            return false;
        }
        return invokeV.booleanValue;
    }

    private void reportError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22312, this) == null) {
            // Only the plugin and RN channels receive the error. Hotfix results get no notice
            // here.
            FetchNetDataCallbackImpl.getInstance().deliverResult(-1, InstallFileType.APS_PLUGIN, "error");
            FetchNetDataCallbackImpl.getInstance().deliverResult(-1, InstallFileType.RN_BUNDLE, "error");
        }
    }

    private class ResponseParser implements com.baidu.searchbox.net.request.ResponseParser {
        public static Interceptable $ic;

        private ResponseParser() {
        }

        public ResponseParser(TaskMarker marker) {
            this();
        }

        @Override // com.baidu.searchbox.net.request.ResponseParser
        public Object parse(Object source) {
            return parseResponse((InputStream) source);
        }

        /**
         * A read failure turns the body into "", which is still passed to ApiResponse.parse. A
         * null parse result gives null without reporting an error.
         */
        public T parseResponse(InputStream input) {
            InterceptResult invokeL;
            String result;
            Interceptable interceptable = $ic;
            if (interceptable == null || (invokeL = interceptable.invokeL(22299, this, input)) == null) {
                try {
                    result = StreamUtils.streamToString(input);
                    if (BaseTask.DEBUG) {
                        Log.d("ActionDDBaseTask", "response=(" + result + ")");
                    }
                } catch (Exception e) {
                    if (BaseTask.DEBUG) {
                        e.printStackTrace();
                    }
                    result = "";
                }
                ApiResponse response = ApiResponse.parse(result);
                if (response == null) {
                    return null;
                }
                int error = response.getErrorCode();
                // Error code 0 means success and goes to the subclass's handler. A null handler
                // yields null.
                if (error == 0) {
                    ResultParser<T> handler = BaseTask.this.getResponseHandler();
                    if (handler == null) {
                        return null;
                    }
                    return handler.parse(response);
                }
                if (BaseTask.DEBUG) {
                    Log.d("ActionDDBaseTask", "Error=" + error);
                }
                // For any non-zero code, failure is reported to both delivery channels first, and
                // then the callback, if set, gets the code through handleNetException.
                BaseTask.fail(BaseTask.this);
                ResponseCallbackAdapter callback = BaseTask.callbackOf(BaseTask.this);
                if (callback != null) {
                    callback.handleNetException(error);
                    return null;
                }
                return null;
            }
            return (T) invokeL.objValue;
        }
    }
}
