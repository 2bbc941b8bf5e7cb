/*
 * Wraps one Interactive so it can be queued anywhere a Runnable is accepted; when run, it hands
 * the instance fixed at construction to the static Interactive.b.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell.Interactive;

public class InteractiveCloser implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;

    public InteractiveCloser(Interactive interactive) {
        this.interactive = interactive;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18027, this) != null) {
            return;
        }
        Interactive.b(interactive);
    }
}
