/*
 * Pairs one output line with the listener that should receive it, so that delivery can be
 * scheduled as a Runnable. When run, it gives the line to the listener and then calls
 * Interactive.c on the owning session.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell.Interactive;
import eu.chainfire.libsuperuser.StreamGobbler.OnLineListener;

public class LineCallbackRunnable implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;
    public final OnLineListener lineListener;
    public final String line;

    public LineCallbackRunnable(Interactive interactive, OnLineListener lineListener, String line) {
        this.interactive = interactive;
        this.lineListener = lineListener;
        this.line = line;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18029, this) != null) {
            return;
        }
        // The finally block makes Interactive.c run even when onLine throws, so a failing listener
        // cannot skip that call; the exception still leaves run().
        try {
            lineListener.onLine(line);
        } finally {
            Interactive.c(interactive);
        }
    }
}
