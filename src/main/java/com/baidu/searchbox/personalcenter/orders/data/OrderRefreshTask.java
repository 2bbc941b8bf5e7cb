/*
 * Runs OrderManager.requestNews with the running status its creator chooses. refreshNews creates
 * it with WORK_THREAD only after its 15-minute check has passed, so forceRequest is used here only
 * for logging.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import android.util.Log;

import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

public class OrderRefreshTask extends Task{
    private final OrderManager manager;
    private final boolean forceRequest;

    public OrderRefreshTask(OrderManager manager, RunningStatus runningStatus, boolean forceRequest) {
        super(runningStatus);

        this.manager = manager;
        this.forceRequest = forceRequest;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        if (OrderManager.DEBUG) {
            Log.d("OrderDataManager", "OrderNews: Request order news ... forceRequest = " + forceRequest);
        }
        manager.requestNews();
        return null;
    }
}
