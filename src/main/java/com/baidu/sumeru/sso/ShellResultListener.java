package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell;
import eu.chainfire.libsuperuser.Shell.Builder;
import eu.chainfire.libsuperuser.Shell.Interactive;
import eu.chainfire.libsuperuser.Shell.OnCommandResultListener;

import java.util.List;

/**
 * This class is used to check for a suspected missing SU binary and adjust the result code accordingly
 *
 */
public class ShellResultListener implements OnCommandResultListener {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;
    public final Builder builder;
    public final OnCommandResultListener listener;

    /**
     * Constructor
     *
     * @param interactive Calling Interactive instance
     * @param builder Calling Builder instance
     * @param listener Wrapped result listener
     */
    public ShellResultListener(Interactive interactive, Builder builder, OnCommandResultListener listener) {
        this.interactive = interactive;
        this.builder = builder;
        this.listener = listener;
    }

    /**
     * Wraps another listener: a zero exit code becomes -4 when the output fails the SU
     * availability check. Any other exit code passes through unchanged.
     */
    @Override
    public void onCommandResult(int commandCode, int exitCode, List<String> output) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = commandCode;
            args[1] = exitCode;
            args[2] = output;
            if (interceptable.invokeCommon(18025, this, args) != null) {
                return;
            }
        }
        if (exitCode == 0) {
            // everything looks good so far
            if (!Shell.parseAvailableResult(output, Shell.SU.isSU(Interactive.a(interactive)))) {
                exitCode = -4; // SU binary is missing
            }
        }

        // This runs whatever exit code was chosen. Note that the wrapped listener always receives
        // command code 0, not the commandCode passed in here.
        Interactive.a(interactive, Builder.h(builder));

        // forward
        listener.onCommandResult(0, exitCode, output);
    }
}
