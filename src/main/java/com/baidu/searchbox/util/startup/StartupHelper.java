package com.baidu.searchbox.util.startup;

import android.app.Application;

import com.baidu.searchbox.common.executor.ExecutorHolder;

/**
 * The first start-up step, while the application attaches: starts the background pool's first
 * thread so the start-up work that follows does not wait for one.
 */
public final class StartupHelper {
    private StartupHelper() {
    }

    public static void init(Application application) {
        ExecutorHolder.prestart();
    }
}
