package com.baidu.searchbox;

import android.content.Context;

/**
 * Process-wide state of the search frame. The frame calls init() each time it is created; the
 * state is set up once per process.
 */
public class FrameStateManager {
    private static volatile FrameStateManager sInstance;

    private boolean mInitialized;

    private FrameStateManager() {
    }

    public static FrameStateManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FrameStateManager.class) {
                if (sInstance == null) {
                    sInstance = new FrameStateManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
    }
}
