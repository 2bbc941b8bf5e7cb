// Stand-in for libsuperuser's Shell (eu.chainfire:libsuperuser, not served by Maven Central): a root shell is a device capability that is not here, so no shell is ever opened; only the members that callers use.
package eu.chainfire.libsuperuser;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs commands in a (root) shell. No shell process is started here: an Interactive session holds
 * the state that its output listeners work on (the running command, the output buffer, the exit
 * code and the end markers) and delivers a command's result once both of its markers were seen.
 */
public class Shell {

    /** The marker line of a shell that is available; "uid=0" in the output marks root. */
    private static final String AVAILABLE_MARKER = "-BOC-";

    /** Told the exit code and the output lines of a command. */
    public interface OnCommandResultListener {
        void onCommandResult(int commandCode, int exitCode, List<String> output);
    }

    /** Told each output line of a command as it comes, then its exit code. */
    public interface OnCommandLineListener extends StreamGobbler.OnLineListener {
        void onCommandResult(int commandCode, int exitCode);
    }

    /**
     * Whether the output of an availability check shows a working shell: its marker line is there
     * and, when root is asked for, a line shows uid 0.
     */
    public static boolean parseAvailableResult(List<String> output, boolean checkForRoot) {
        if (output == null) {
            return false;
        }
        boolean marker = false;
        boolean root = false;
        for (String line : output) {
            if (line.contains("uid=")) {
                root = line.contains("uid=0");
            } else if (line.contains(AVAILABLE_MARKER)) {
                marker = true;
            }
        }
        return marker && (!checkForRoot || root);
    }

    /** The superuser shell. */
    public static class SU {
        /** Whether the shell command is a su shell: "su" alone or a path ending in "/su". */
        public static boolean isSU(String shell) {
            if (shell == null) {
                return false;
            }
            String name = shell.trim();
            int space = name.indexOf(' ');
            if (space >= 0) {
                name = name.substring(0, space);
            }
            return name.equals("su") || name.endsWith("/su");
        }
    }

    /** One command sent to a shell: its code, its listeners and its end marker. */
    public static class Command {
        private int code;
        private String marker;
        private OnCommandResultListener onCommandResultListener;
        private OnCommandLineListener onCommandLineListener;

        /** The listener of the whole result. */
        public static OnCommandResultListener b(Command command) {
            return command.onCommandResultListener;
        }

        /** The marker line that the shell prints when the command has ended. */
        public static String c(Command command) {
            return command.marker;
        }

        /** The listener of the output lines. */
        public static OnCommandLineListener d(Command command) {
            return command.onCommandLineListener;
        }

        /** The command's code, handed back with its result. */
        public static int e(Command command) {
            return command.code;
        }
    }

    /** How an Interactive session is set up. */
    public static class Builder {
        private int watchdogTimeout;

        /** Seconds a command may run before the session is closed; 0 for no limit. */
        public static int h(Builder builder) {
            return builder.watchdogTimeout;
        }
    }

    /** A shell session that commands are sent to one after another. No shell process runs here. */
    public static class Interactive {
        private String shell;
        private boolean wantSTDERR;
        private StreamGobbler.OnLineListener onSTDOUTLineListener;
        private StreamGobbler.OnLineListener onSTDERRLineListener;
        private Command command;
        private List<String> buffer;
        private int lastExitCode;
        private String lastMarkerSTDOUT;
        private String lastMarkerSTDERR;
        private int watchdogTimeout;
        private int callbacks;

        /** The shell command of the session. */
        public static String a(Interactive shell) {
            return shell.shell;
        }

        /** Keeps an output line of the running command. */
        public static void a(Interactive shell, String line) {
            synchronized (shell) {
                if (shell.buffer == null) {
                    shell.buffer = new ArrayList<String>();
                }
                shell.buffer.add(line);
            }
        }

        /** Hands a line to a listener, counting the call until {@link #c(Interactive)} ends it. */
        public static void a(Interactive shell, String line, StreamGobbler.OnLineListener listener) {
            if (listener != null) {
                synchronized (shell) {
                    shell.callbacks++;
                }
                try {
                    listener.onLine(line);
                } finally {
                    c(shell);
                }
            }
        }

        /** Sets the command watchdog's timeout, in seconds. */
        public static void a(Interactive shell, int watchdogTimeout) {
            shell.watchdogTimeout = watchdogTimeout;
        }

        /** Closes the session: the running command is dropped. */
        public static void b(Interactive shell) {
            synchronized (shell) {
                shell.command = null;
                shell.buffer = null;
            }
        }

        /** Keeps the exit code of the running command. */
        public static void b(Interactive shell, int exitCode) {
            shell.lastExitCode = exitCode;
        }

        /** The end marker came on the output stream. */
        public static void b(Interactive shell, String marker) {
            shell.lastMarkerSTDOUT = marker;
        }

        /** A listener call ended. */
        public static void c(Interactive shell) {
            synchronized (shell) {
                if (shell.callbacks > 0) {
                    shell.callbacks--;
                }
            }
        }

        /** The end marker came on the error stream. */
        public static void c(Interactive shell, String marker) {
            shell.lastMarkerSTDERR = marker;
        }

        /** The running command, or null when none runs. */
        public static Command d(Interactive shell) {
            return shell.command;
        }

        /** The session's listener of output lines. */
        public static StreamGobbler.OnLineListener e(Interactive shell) {
            return shell.onSTDOUTLineListener;
        }

        /**
         * Ends the running command once both of its markers came: its listeners get the exit code
         * and the kept output.
         */
        public static void f(Interactive shell) {
            Command done;
            List<String> output;
            synchronized (shell) {
                done = shell.command;
                if (done == null || !Command.c(done).equals(shell.lastMarkerSTDOUT)
                        || !Command.c(done).equals(shell.lastMarkerSTDERR)) {
                    return;
                }
                output = shell.buffer;
                shell.buffer = null;
                shell.command = null;
            }
            if (Command.b(done) != null) {
                Command.b(done).onCommandResult(Command.e(done), shell.lastExitCode, output);
            }
            if (Command.d(done) != null) {
                Command.d(done).onCommandResult(Command.e(done), shell.lastExitCode);
            }
        }

        /** Whether error lines are kept with the output. */
        public static boolean g(Interactive shell) {
            return shell.wantSTDERR;
        }

        /** The session's listener of error lines. */
        public static StreamGobbler.OnLineListener h(Interactive shell) {
            return shell.onSTDERRLineListener;
        }
    }
}
