package com.brimerio.bner;

import com.brimerio.StackTraceCollector;

/**
 * Entry of the runtime environment checks: records the call stack through which the app's first
 * screen was created (StackTraceCollector keeps it for its JSON report).
 */
public final class BnerSdkAPI {
    private BnerSdkAPI() {
    }

    public static void stackOnCreateActivity() {
        StackTraceCollector.capture();
    }
}
