// Stand-in for libsuperuser's StreamGobbler (eu.chainfire:libsuperuser, not served by Maven Central): only the line listener type that callers implement.
package eu.chainfire.libsuperuser;

/**
 * Reads a shell's output stream line by line and hands each line to its listener.
 */
public class StreamGobbler {

    /** Told each line that a shell prints. */
    public interface OnLineListener {
        void onLine(String line);
    }
}
