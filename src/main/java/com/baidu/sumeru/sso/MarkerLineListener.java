/*
 * Scans each shell output line for the string that Command.c returns for the current command (from
 * Interactive.d). Any text before that string is forwarded, and the command is finished once the
 * string appears. All of this runs while holding the Interactive's monitor, so it cannot
 * interleave with other code synchronized on the same instance.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import eu.chainfire.libsuperuser.Shell.Command;
import eu.chainfire.libsuperuser.Shell.Interactive;
import eu.chainfire.libsuperuser.StreamGobbler.OnLineListener;

public class MarkerLineListener implements OnLineListener {
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Interactive interactive;

    public MarkerLineListener(Interactive interactive) {
        this.interactive = interactive;
    }

    @Override
    public void onLine(String line) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18035, this, line) != null) {
            return;
        }
        synchronized (interactive) {
            // A line that arrives while Interactive.d returns null is dropped without being
            // forwarded.
            if (Interactive.d(interactive) != null) {
                String before = null;
                int pos = line.indexOf(Command.c(Interactive.d(interactive)
                        ));
                // Example with the string "MARK": "MARK" gives pos 0 and forwards nothing,
                // "abcMARK" gives pos 3 and forwards "abc", and a line without it gives -1 and
                // forwards the whole line.
                if (pos == 0) {
                    // early termination
                } else if (pos > 0) {
                    // early termination
                    before = line.substring(0, pos);
                } else {
                    // no early termination
                    before = line;
                }
                if (before != null) {
                    // The single-argument Interactive.a call depends on Interactive.g, but the
                    // forward below always runs when there is text before the marker.
                    if (Interactive.g(interactive)) {
                        Interactive.a(interactive, before);
                    }
                    // forward
                    Interactive.a(interactive, before,
                            Interactive.h(interactive));
                }
                // Any hit, including one at index 0, passes the string to Interactive.c and then
                // calls Interactive.f; text after the string on that line is discarded.
                if (pos >= 0) {
                    Interactive.c(interactive, Command.c(Interactive
                            .d(interactive)));
                    Interactive.f(interactive);
                }
            }
        }
    }
}
