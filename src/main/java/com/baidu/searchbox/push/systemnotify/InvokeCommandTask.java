/*
 * Runnable that holds one command string and invokes it with the application context.
 * InvokeMsgExecutor creates it only after the command passed Utility.isCommandAvaliable, and runs
 * it on the UI thread.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class InvokeCommandTask implements Runnable {
    public final InvokeMsgExecutor executor;
    public final String command;
    public static Interceptable $ic;

    public InvokeCommandTask(InvokeMsgExecutor executor, String command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns non-null, the command is skipped.
        if (interceptable != null && interceptable.invokeV(38228, this) != null) {
            return;
        }
        Utility.invokeCommand(AppContextHolder.getAppContext(), this.command);
    }
}
