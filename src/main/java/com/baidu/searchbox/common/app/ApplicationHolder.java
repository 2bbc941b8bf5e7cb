package com.baidu.searchbox.common.app;

import android.app.Application;

/**
 * Keeps the application for the browser core, which is set up before the app's own holder.
 */
public final class ApplicationHolder {
    private static Application sApplication;

    private ApplicationHolder() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
