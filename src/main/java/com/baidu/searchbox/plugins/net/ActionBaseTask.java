/*
 * Sends one action request and turns its JSON reply into a typed result. The subclass supplies the
 * URL, the request parameters and a converter. execute queues run on TaskExecutor, while
 * runIfConnected calls run on the caller's thread. run hands a TaskResponseParser to
 * Requester.send, and that parser reads the body, checks the error code and picks out the data for
 * mAction and mType.
 */
package com.baidu.searchbox.plugins.net;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.List;

public abstract class ActionBaseTask<T> implements Runnable {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public ResponseCallbackAdapter<T> callback;
    public String mAction;
    public Context mContext = AppContextHolder.getAppContext();
    public String mType;
    public String mUrl;

    protected abstract ResponseConverter<T> createResponseConverter();

    protected abstract List<ParamPair<?>> buildRequests();

    protected abstract String buildUrl(String str, String str2);

    public ActionBaseTask(String action, String type) {
        this.mAction = action;
        this.mType = type;
        // initUrl runs inside the base constructor, so a subclass's buildUrl runs before that
        // subclass's own constructor body, and any fields it assigns there are still null or zero.
        initUrl();
    }

    private void initUrl() {
        this.mUrl = buildUrl(this.mAction, this.mType);
    }

    public void setCallback(ResponseCallbackAdapter<T> callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Background thread priority
        Process.setThreadPriority(10);
        // A missing or malformed URL ends the task quietly, and the callback is never told.
        if (!Utility.isUrl(this.mUrl)) {
            if (DEBUG) {
                Log.e("ActionBaseTask", "Invalid url: " + this.mUrl);
                return;
            }
            return;
        }
        List<ParamPair<?>> reqlist = buildRequests();
        TaskResponseParser reqnetinfo = new TaskResponseParser();
        // If buildRequests returns null, nothing is sent and the callback is not invoked.
        if (reqlist != null) {
            // mUrl itself stays unchanged; only the processed copy is sent, so each run processes
            // it afresh.
            String url = UrlProcessor.getInstance(this.mContext).processUrl(this.mUrl);
            RequestInfo info = new RequestInfo(url, (byte) 2);
            NetTaskResult task = new NetTaskResult<>(info, this.callback);
            new Requester(this.mContext).send(info, reqlist, reqnetinfo, task);
        }
    }

    public boolean execute() {
        // When offline, the task is neither queued nor run, and false is the only signal the
        // caller gets.
        if (!ConnectManager.isNetworkConnected(this.mContext)) {
            if (DEBUG) {
                Log.e("ActionBaseTask", "Network is not available");
                return false;
            }
            return false;
        }
        // The executor's task name joins action and type, so action "a" with type "b" gives
        // "ActionBaseTaska_b".
        TaskExecutor.execute(this, "ActionBaseTask" + this.mAction + "_" + this.mType);
        return true;
    }

    /**
     * Runs on the caller's thread; run() lowers that thread's priority to background, and it is
     * restored afterwards.
     */
    public boolean runIfConnected() {
        if (!ConnectManager.isNetworkConnected(this.mContext)) {
            if (DEBUG) {
                Log.e("ActionBaseTask", "Network is not available");
                return false;
            }
            return false;
        }
        // The priority is read before run lowers it, and the finally block restores it even if run
        // throws.
        int priority = Process.getThreadPriority(Process.myTid());
        try {
            run();
        } finally {
            Process.setThreadPriority(priority);
        }
        return true;
    }

    private class TaskResponseParser implements com.baidu.searchbox.net.request.ResponseParser {
        private TaskResponseParser() {
        }

        @Override // com.baidu.searchbox.net.request.ResponseParser
        public Object parse(Object object) {
            return parseResponse((InputStream) object);
        }

        /**
         * Reads the whole stream to a string, parses it as an ApiResponse, then on error code 0
         * converts the action's data through the subclass converter.
         */
        public T parseResponse(InputStream stream) {
            String str = "";
            try {
                // A read failure is only logged in debug builds, and parsing still goes on with
                // whatever str holds.
                str = StreamUtils.streamToString(stream);
                if (ActionBaseTask.DEBUG) {
                    Log.d("ActionBaseTask", "response=(" + str + ")");
                }
            } catch (Exception e) {
                if (ActionBaseTask.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (ActionBaseTask.DEBUG) {
                Log.d("ActionBaseTask", "response: " + str);
            }
            ApiResponse response = ApiResponse.parse(str);
            // An unparseable reply returns null without calling handleNetException.
            if (response != null) {
                int errorCode = response.getErrorCode();
                if (errorCode == 0) {
                    NavigationResponse navigationResponse = response.getActionData(ActionBaseTask.this.mAction, ActionBaseTask.this.mType);
                    // Missing action data or a null converter also yields null with no error
                    // callback, unlike a non-zero error code.
                    if (navigationResponse != null) {
                        ResponseConverter<T> converter = ActionBaseTask.this.createResponseConverter();
                        if (converter != null) {
                            return converter.convert(response, navigationResponse);
                        }
                    }
                } else {
                    if (ActionBaseTask.DEBUG) {
                        Log.d("ActionBaseTask", "Error=" + errorCode);
                    }
                    // A non-zero code, for example 5, is passed to handleNetException, and
                    // parseResponse then returns null.
                    if (ActionBaseTask.this.callback != null) {
                        ActionBaseTask.this.callback.handleNetException(errorCode);
                    }
                }
            }
            return null;
        }
    }
}
