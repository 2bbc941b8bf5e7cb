package com.baidu.searchbox.ab;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeProvider;

/**
 * Holds the table of scheme modules that the app set up at start, for the dispatchers to read.
 */
public class SchemeRuntime {
    private static UnitedSchemeProvider sProvider;

    public static void setProvider(UnitedSchemeProvider provider) {
        sProvider = provider;
    }

    /** The table set at start; an empty one when the app has not set any yet. */
    public static synchronized UnitedSchemeProvider getProvider() {
        if (sProvider == null) {
            sProvider = new UnitedSchemeProvider();
        }
        return sProvider;
    }
}
