/*
 * Runnable that holds one command string and invokes it with the application context.
 * CommandMsgExecutor creates it only after Utility.isCommandAvaliable accepted the command, and
 * posts it with Utility.runOnUiThread.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CommandTask implements Runnable {
    public final CommandMsgExecutor executor;
    public final String command;
    public static Interceptable $ic;

    public CommandTask(CommandMsgExecutor executor, String command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns non-null, the command is not invoked.
        if (interceptable != null && interceptable.invokeV(38243, this) != null) {
            return;
        }
        Utility.invokeCommand(AppContextHolder.getAppContext(), this.command);
    }
}
