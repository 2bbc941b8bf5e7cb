package com.baidu.searchbox.schemedispatch.wakelock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Keeps the screen of a page's activity on for a while, as a page may ask through a scheme (for
 * a video, say), and lets it go again.
 */
public class WakeLockManager {
    private static final WakeLockManager INSTANCE = new WakeLockManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingRelease;

    public static WakeLockManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the screen on for the given number of seconds; 0 or less until release. */
    public void acquire(final Activity activity, int timeoutSeconds) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cancelPendingRelease();
        if (timeoutSeconds > 0) {
            mPendingRelease = new Runnable() {
                @Override
                public void run() {
                    release(activity);
                }
            };
            mHandler.postDelayed(mPendingRelease, timeoutSeconds * 1000L);
        }
    }

    public void release(Activity activity) {
        cancelPendingRelease();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void cancelPendingRelease() {
        if (mPendingRelease != null) {
            mHandler.removeCallbacks(mPendingRelease);
            mPendingRelease = null;
        }
    }
}
