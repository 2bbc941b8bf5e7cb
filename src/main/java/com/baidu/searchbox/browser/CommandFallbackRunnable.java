/*
 * Runs the command carried by an AnimatedIntentTask, on the UI thread where that task posts it.
 * The interface's handleWebAppsCommandInvoke gets the first chance to handle the command; only
 * when it returns false is the command sent through CommandDispatcher along with the task's
 * intent.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;

import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.titan.runtime.Interceptable;

/**
 * 地址匹配命令的跳转异常
 */
public class CommandFallbackRunnable implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final AnimatedIntentTask task;

    public CommandFallbackRunnable(AnimatedIntentTask animatedIntentTask) {
        this.task = animatedIntentTask;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41743, this) == null) {
            if (!this.task.jsInterface.handleWebAppsCommandInvoke(this.task.context, this.task.command)) {
                // The task's context is cast to Activity here, so it has to be an Activity
                // whenever this branch runs.
                CommandDispatcher.dispatch((Activity) this.task.context, new JsonIntentHolder(this.task.command, this.task.intent));
            }
        }
    }
}
