/*
 * Runs one request per call through the task framework. Each runXAsync method creates a fresh
 * TaskManager holding a single WORK_THREAD task. That task's onExecute calls back through a static
 * start method into the matching private doX method, which builds the request object and calls
 * acquire. The net, orders and feed paths differ only in the request class built and the setter
 * used to hand it the params.
 */
package com.baidu.searchbox.ui.common.data;

import android.content.Context;

import com.baidu.searchbox.home.feed.follow.UserFollowRequest;
import com.baidu.searchbox.personalcenter.orders.data.OrderDataRequest;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

public class RequestDispatcher {
    public Context context;

    // Entry points used by the task classes to reach the private request methods.
    public static void startNetRequest(RequestDispatcher dispatcher, RequestParams params,
            DataNetRequest.DataCallback callback) {
        dispatcher.doNetRequest(params, callback);
    }

    public static void startOrdersRequest(RequestDispatcher dispatcher, RequestParams params,
            DataNetRequest.DataCallback callback) {
        dispatcher.doOrdersRequest(params, callback);
    }

    public static void startFeedRequest(RequestDispatcher dispatcher, RequestParams params,
            DataNetRequest.DataCallback callback) {
        dispatcher.doFeedRequest(params, callback);
    }

    public RequestDispatcher(Context context) {
        this.context = context;
    }

    public void runNetRequestAsync(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        TaskManager taskManager = new TaskManager();
        taskManager.addTask(new NetRequestTask(this, Task.RunningStatus.WORK_THREAD, params, callback));
        taskManager.execute();
    }

    public void runOrdersRequestAsync(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        TaskManager taskManager = new TaskManager();
        taskManager.addTask(new OrdersRequestTask(this, Task.RunningStatus.WORK_THREAD, params, callback));
        taskManager.execute();
    }

    public void runFeedRequestAsync(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        TaskManager taskManager = new TaskManager();
        taskManager.addTask(new FeedRequestTask(this, Task.RunningStatus.WORK_THREAD, params, callback));
        taskManager.execute();
    }

    private void doNetRequest(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        // Results for this path reach the callback through the notifiers that DataNetRequest posts
        // with Utility.runOnUiThread.
        DataNetRequest request = new DataNetRequest(context, params, callback);
        request.setParams(params);
        request.acquire();

    }

    private void doOrdersRequest(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        // Same sequence as doNetRequest with the orders request class; setTask hands over the
        // params before acquire sends.
        OrderDataRequest request = new OrderDataRequest(context, params, callback);
        request.setTask(params);
        request.acquire();
    }

    private void doFeedRequest(RequestParams<?> params, DataNetRequest.DataCallback callback) {
        // Same sequence with the follow request class; setRequestData hands over the params before
        // acquire sends.
        UserFollowRequest request = new UserFollowRequest(context, params, callback);
        request.setRequestData(params);
        request.acquire();
    }
}
