package com.baidu.searchbox;

import com.baidu.performance.SpeedStats;

/**
 * Started at application start on a background task ("preLoadClass"): loads the launcher screen's
 * class and the view it shows first ahead of use, recording the start, the main screen and the
 * end for the launch speed report.
 */
public class PreloadClassTask implements Runnable {
    private static final String[] CLASSES = {
            "com.baidu.searchbox.ui.TargetView",
    };

    public final AppInitializer initializer;

    public PreloadClassTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        SpeedStats.getInstance().recordPreloadStart();
        load("com.baidu.searchbox.MainActivity");
        SpeedStats.getInstance().recordPreloadMain();
        for (String name : CLASSES) {
            load(name);
        }
        SpeedStats.getInstance().recordPreloadClass();
    }

    private void load(String name) {
        try {
            Class.forName(name, true, PreloadClassTask.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            if (AppInitializer.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
