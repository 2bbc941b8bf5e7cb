package com.baidu.ubc;

/**
 * Remembers where the login that was started last came from (a source code such as "201" for the
 * personal center's header), so the statistics of its result can name it.
 */
public final class LoginSourceRecorder {
    private static volatile String sSource;

    private LoginSourceRecorder() {
    }

    public static void record(String source) {
        sSource = source;
    }
}
