package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell.Command;
import eu.chainfire.libsuperuser.Shell.Interactive;
import eu.chainfire.libsuperuser.StreamGobbler.OnLineListener;

public class ExitCodeLineListener implements OnLineListener {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;

    public ExitCodeLineListener(Interactive interactive) {
        this.interactive = interactive;
    }

    @Override
    public void onLine(String line) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18033, this, line) != null) {
            return;
        }
        // Holds the Interactive's monitor for the whole line, so this handling does not interleave
        // with other blocks synchronized on the same object. When Interactive.d is null the line
        // is ignored.
        synchronized (interactive) {
            if (Interactive.d(interactive) != null) {
                String before = null;
                String after = null;
                // Example with marker "END": "abcEND 3" gives before "abc" and after "END 3";
                // "xyz" gives only before.
                int pos = line.indexOf(Command.c(Interactive.d(interactive)));
                if (pos == 0) {
                    // early termination, before is null
                    after = line;
                } else if (pos > 0) {
                    // output before the marker, marker and exit code after it
                    before = line.substring(0, pos);
                    after = line.substring(pos);
                } else {
                    // no early termination
                    before = line;
                }
                if (before != null) {
                    Interactive.a(interactive, before);
                    // forward
                    Interactive.a(interactive, before, Interactive.e(interactive));
                    // forward
                    Interactive.a(interactive, before, Command
                            .d(Interactive.d(interactive)));
                }
                if (after != null) {
                    // a non-numeric exit code is only logged
                    try {
                        // exit was sent, the exit code is
                        // what comes after the exit code marker!
                        after = after.substring(Command.c(Interactive.d(interactive)) .length() + 1);
                        Interactive.b(interactive, Integer.valueOf(after, 10));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the exit code parsed.
                    Interactive.b(interactive, Command.c(Interactive.d(interactive)));
                    Interactive.f(interactive);
                }
            }
        }
    }
}
