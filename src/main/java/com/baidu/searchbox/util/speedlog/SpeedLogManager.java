package com.baidu.searchbox.util.speedlog;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * The speed log of each screen, made when the screen first asks for it.
 */
public final class SpeedLogManager {
    private static final WeakHashMap<Activity, SpeedLogger> sLoggers = new WeakHashMap<>();

    private SpeedLogManager() {
    }

    public static synchronized SpeedLogger getLogger(Activity activity) {
        if (activity == null) {
            return null;
        }
        SpeedLogger logger = sLoggers.get(activity);
        if (logger == null) {
            logger = new SpeedLogger();
            sLoggers.put(activity, logger);
        }
        return logger;
    }
}
