/*
 * Task that starts a plain data request through its RequestDispatcher, holding the dispatcher,
 * params and callback until the task manager runs it.
 */
package com.baidu.searchbox.ui.common.data;

import com.baidu.searchbox.util.task.Task.RunningStatus;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class NetRequestTask extends Task {
    public final RequestDispatcher dispatcher;

    public final RequestParams params;

    public final DataNetRequest.DataCallback callback;

    public NetRequestTask(RequestDispatcher dispatcher, RunningStatus runningStatus, RequestParams params,
            DataNetRequest.DataCallback callback) {
        super(runningStatus);
        this.dispatcher = dispatcher;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        // The request is built and sent on the thread running this task; args are returned
        // unchanged.
        RequestDispatcher.startNetRequest(dispatcher, params, callback);
        return args;
    }
}
