/*
 * An RxJava mapping step that turns a SafeUrlManager.ResultWaiter into the plugin's result string,
 * blocking the calling thread while SafeUrlManager runs the query.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class QueryFunc implements rx.functions.Func1 {

    public final SafeUrlManager manager;
    public final Context context;
    public final String pluginAction;
    public final String pluginParams;

    public QueryFunc(SafeUrlManager manager, Context context, String pluginAction, String pluginParams) {
        this.manager = manager;
        this.context = context;
        this.pluginAction = pluginAction;
        this.pluginParams = pluginParams;
    }

    @Override
    public Object call(Object o) {
        return waitForResult((SafeUrlManager.ResultWaiter) o);
    }

    /**
     * 发起查询，并最多等待 30 秒获取结果
     */
    public String waitForResult(SafeUrlManager.ResultWaiter waiter) {
        manager.invokePlugin(context, pluginAction, pluginParams, waiter);
        try {
            // The boolean from await is ignored, so a timeout still reaches the status check
            // below.
            waiter.latch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        String check = null;
        if (waiter.mStatusCode == 0) {
            check = waiter.result;
        } else {
            // A non-zero status is thrown into the Rx chain, so the method returns only on status
            // 0.
            rx.exceptions.Exceptions.propagate(new IllegalStateException());
        }
        return check;
    }
}
