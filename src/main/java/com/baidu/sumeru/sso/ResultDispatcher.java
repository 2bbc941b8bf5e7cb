/*
 * Delivers a finished command's results to the listeners stored in its Command, using the exit
 * code and output captured at construction, then calls Interactive.c on the session.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell.Command;
import eu.chainfire.libsuperuser.Shell.Interactive;

import java.util.List;

public class ResultDispatcher implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;
    public final Command resultCallbacks;
    public final int exitCode;
    public final List<String> output;

    public ResultDispatcher(Interactive interactive, Command resultCallbacks, int exitCode, List<String> output) {
        this.interactive = interactive;
        this.resultCallbacks = resultCallbacks;
        this.exitCode = exitCode;
        this.output = output;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18031, this) != null) {
            return;
        }
        try {
            // Each listener is optional and checked on its own. The first also receives the output
            // list, the second only the code from Command.e and the exit code.
            if (Command.b(resultCallbacks) != null) {
                Command.b(resultCallbacks).onCommandResult(Command.e(resultCallbacks), exitCode, output);
            }
            if (Command.d(resultCallbacks) != null) {
                Command.d(resultCallbacks).onCommandResult(Command.e(resultCallbacks), exitCode);
            }
        } finally {
            // The finally block runs Interactive.c even if either listener throws.
            Interactive.c(interactive);
        }
    }
}
