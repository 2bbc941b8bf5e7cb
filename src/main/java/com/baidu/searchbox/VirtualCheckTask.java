package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.config.DefaultPrefs;

import java.io.File;

/**
 * Started at application start on a background task ("vacheck") until it has run once: checks
 * whether the app runs inside a virtual app container, which keeps the app's data under its own
 * folder instead of the app's, and records that the check was made (virtual_runtime_checked).
 */
public class VirtualCheckTask implements Runnable {
    public final AppInitializer initializer;

    public VirtualCheckTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        Context context = AppInitializer.sAppContext;
        File dataDir = context.getFilesDir().getParentFile();
        boolean virtual = dataDir == null || !context.getPackageName().equals(dataDir.getName());
        if (AppInitializer.DEBUG) {
            android.util.Log.d("VirtualCheckTask", "data dir " + dataDir + " virtual: " + virtual);
        }
        DefaultPrefs.getInstance().putBoolean("virtual_runtime_checked", true);
    }
}
