/*
 * Runnable posted to the main handler for a delayed BDUSS check. When it runs, it submits the
 * actual check to the task executor under the same thread name the immediate path uses. Both the
 * delayed and immediate paths therefore end in the same background check.
 */
package com.baidu.android.app.account.impl;

import android.content.Context;

import com.baidu.android.app.account.OnBdussCheckListener;
import com.baidu.android.app.account.UserxAccountHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;

public class DelayedBdussCheckRunnable implements Runnable {

    public final BoxLoginContext loginContext;
    public final Context context;
    public final String bduss;
    public final OnBdussCheckListener listener;

    public DelayedBdussCheckRunnable(BoxLoginContext boxLoginContext, Context context, String bduss, OnBdussCheckListener listener) {
        this.loginContext = boxLoginContext;
        this.context = context;
        this.bduss = bduss;
        this.listener = listener;
    }

    @Override
    public void run() {
        TaskExecutor.execute(new UserxAccountHelper.BdussCheckRunnable(context, bduss, listener), "userAccountX_check_bduss_only_Thread");
    }
}
