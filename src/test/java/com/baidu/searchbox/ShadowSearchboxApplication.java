package com.baidu.searchbox;

import com.baidu.android.ext.widget.toast.SingleToast;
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

    /**
     * Each test's new application starts with no app toast on record, as a new process does: the
     * toast an earlier test left belongs to that test's windows and looper.
     */
    public ShadowSearchboxApplication() {
        SingleToast.currentToast = null;
    }

    @Implementation
    protected String readProcessCmdline() {
        return null;
    }
}
