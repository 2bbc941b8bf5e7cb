/*
 * Preference store named "com.baidu.searchbox_update" with one shared instance. The holder class
 * delays construction until the first getInstance call, and JVM class initialization runs that
 * construction once even when callers arrive concurrently.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.common.preference.PreferenceStore;

public class UpdatePreferences extends PreferenceStore {

    private static final class InstanceHolder {
        private static final UpdatePreferences instance = new UpdatePreferences((UpdateConstructorMarker) null);

        static UpdatePreferences getInstance() {
            return instance;
        }
    }

    private UpdatePreferences() {
        super("com.baidu.searchbox_update");
    }

    /* synthetic */ UpdatePreferences(UpdateConstructorMarker x0) {
        this();
    }

    public static UpdatePreferences getInstance() {
        return InstanceHolder.getInstance();
    }
}
