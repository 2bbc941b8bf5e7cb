/*
 * One shared PreferenceStore under a fixed store name. The nested Holder class creates it lazily
 * on the first getInstance call, and JVM class initialization makes that creation happen once.
 */
package com.baidu.searchbox.safeurl.security;

import com.baidu.searchbox.common.preference.PreferenceStore;

/**
 * Preference store for all safe url data.
 */
public class SafeUrlPreferences extends PreferenceStore {

    public SafeUrlPreferences() {
        super("com.baidu.searchbox.safeurl");
    }

    public static SafeUrlPreferences getInstance() {
        return Holder.getInstance();
    }

    private static final class Holder {
        public static final SafeUrlPreferences INSTANCE = new SafeUrlPreferences();

        public static SafeUrlPreferences getInstance() {
            return INSTANCE;
        }
    }
}
