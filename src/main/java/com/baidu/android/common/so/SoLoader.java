/*
 * Loads native libraries with System.loadLibrary and records each name that loaded in a shared
 * set, which isSoLoadedSucc reads. A failure returns false instead of throwing. When report is
 * set, it also sends an event through SoUtils.
 */
package com.baidu.android.common.so;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the app's native libraries and remembers which loaded.
 */
public final class SoLoader {
    private static final String EVENT_LOAD_FAILED = "so_load_failed";
    /**
     * Synchronized, so loads and queries from different threads can share it.
     */
    private static final Set<String> sLoaded = Collections.synchronizedSet(new HashSet<String>());

    private SoLoader() {
    }

    public static boolean load(Context context, String name) {
        return load(context, name, true);
    }

    /** Loads lib&lt;name&gt;.so; a failure is reported when report is set. */
    public static boolean load(Context context, String name, boolean report) {
        try {
            System.loadLibrary(name);
            // Added only after loadLibrary returns without error.
            sLoaded.add(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            if (report) {
                // Sends the library name as the extra. Nothing is sent until SoUtils.init has set
                // a callback.
                SoUtils.onEvent(EVENT_LOAD_FAILED, name);
            }
            return false;
        }
    }

    /**
     * True only for names that load has loaded in this process.
     */
    public static boolean isSoLoadedSucc(String name) {
        return sLoaded.contains(name);
    }
}
