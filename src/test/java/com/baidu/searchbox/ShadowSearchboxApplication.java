package com.baidu.searchbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric host (robolectric.properties names it): on the JVM /proc/self/cmdline names the java
 * process, not the app's, so the read gives nothing here and the application takes its own fallback,
 * the process list of ActivityManager, as it does when the read fails on a device.
 */
@Implements(SearchboxApplication.class)
public class ShadowSearchboxApplication extends ShadowApplication {

    @Implementation
    protected String readProcessCmdline() {
        return null;
    }
}
