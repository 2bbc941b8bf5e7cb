package com.baidu.searchbox;

import android.content.Context;

/**
 * The start work that the home screen runs once its first frame is up, before the deferred launch
 * tasks (LaunchTaskManager): the new tips, whose manager must answer before the screens that show
 * tips register. MainActivity runs it once, with its global environment.
 */
public final class LaunchInitializer {
    private static volatile LaunchInitializer sInstance;

    private final Context mContext;

    private LaunchInitializer(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LaunchInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LaunchInitializer.class) {
                if (sInstance == null) {
                    sInstance = new LaunchInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        new NewTipsInitTask(mContext).run();
    }
}
