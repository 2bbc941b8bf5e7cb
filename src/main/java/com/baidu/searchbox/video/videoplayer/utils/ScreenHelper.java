/*
 * Static helpers the video player uses for screen and window state. Some keep the screen on,
 * through a window flag or one shared wake lock. Others force an orientation and later restore the
 * non-fullscreen window through a delayed FullscreenResetTask. The rest report whether a given
 * activity or the app is in front, or whether the keyguard is locked. The wake lock sits in a
 * static field, so acquireWakeLock and releaseWakeLock act on the same lock for every caller. The
 * keyguard and background checks read the activity or app context from ActivityTracker and fall
 * back to a default when it is null.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.os.Build;
import android.app.KeyguardManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;

import java.util.List;

public class ScreenHelper {

    public static void setKeepScreenOn(Activity activity,boolean open) {
        if (activity == null) {
            return;
        }
        if (open) {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which only has effect while
            // this window is visible.
            activity.getWindow().addFlags(128);
        } else {
            activity.getWindow().clearFlags(128);
        }
    }

    /**
     * A single process-wide lock; releaseWakeLock sets it back to null so that the next acquire
     * creates a new one.
     */
    public static PowerManager.WakeLock wakeLock = null;

    public static PowerManager.WakeLock acquireWakeLock(Context context) {
        try {
            // The lock is created and acquired only when none is held, so repeated calls return
            // the same lock without stacking. If creation throws, the error is printed and the
            // current field value, possibly null, is returned.
            if (ScreenHelper.wakeLock == null) {
                wakeLock = ((PowerManager) context
                        .getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "playerWakeLock");
                // Because the lock is not reference counted, one release() frees it however many
                // times acquire() ran.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wakeLock;
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                // The field is cleared even when release() throws, so a later acquire always
                // starts over.
                wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            wakeLock = null;
        }
    }

    public static void setLandscape(Activity ac,boolean isReverse) {
        if (ac == null) {
            return;
        }
        BdVideoLog.d("BdVideoSys", "SCREEN_ORIENTATION_LANDSCAPE");
        if (isReverse) {
            ac.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            ac.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Fullscreen is set together with landscape; FullscreenResetTask is what clears it again.
        ac.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setOrientation(Activity activity, int ori) {
        // Uses a 200 ms delay before the fullscreen flag and immersive mode are cleared.
        applyOrientationDelayed(activity, ori, 200);
    }

    public static void applyOrientationDelayed(final Activity activity, final int ori, int i) {
        if (activity == null) {
            return;
        }
        // An ori of 0, the value of SCREEN_ORIENTATION_LANDSCAPE, is treated as "leave orientation
        // unchanged", but the reset is still scheduled.
        if (ori != 0) {
            BdVideoLog.d("BdVideoSys", "SCREEN_ORIENTATION_PORTRAIT ori " + ori);
            activity.setRequestedOrientation(ori);
        }
        // The reset runs on the main looper after i milliseconds, and the task keeps a reference
        // to the activity until then.
        new Handler(Looper.getMainLooper()).postDelayed(new FullscreenResetTask(activity), i);
    }

    public static boolean isTopActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        ComponentName cn = getTopActivity(activity.getApplicationContext());
        ComponentName cn1 = activity.getComponentName();
        // Only class names are compared, not packages; the result is false when either component
        // is unavailable.
        return (cn != null && cn1 != null && TextUtils.equals(cn.getClassName(), cn1.getClassName())) ? true : false;
    }

    public static ComponentName getTopActivity(Context context) {
        if (context != null) {
            try {
                // getRunningTasks(1) asks only for the front task. An empty list makes get(0)
                // throw, which is caught and yields null.
                ActivityManager.RunningTaskInfo runningTaskInfo = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1).get(0);
                ComponentName topActivity = runningTaskInfo.topActivity;
                return topActivity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Always reports false, whatever the current activity is.
    public static boolean hasPlayerContext() {
        ActivityTracker.getInstance().getCurrentActivity();
        return false;
    }

    /** Whether the lock screen is up. */
    public static boolean isLocked() {
        Context context = ActivityTracker.getInstance().getAppContext();
        // A null app context or a missing service both give false.
        KeyguardManager keyguard = context != null
                ? (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE) : null;
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** Asks the system to take the lock screen away over the current activity. */
    public static void unlock() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // requestDismissKeyguard exists from API 26 (O); on older versions, or with no tracked
        // activity, nothing happens. The null callback means the outcome is not reported back.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguard != null) {
                keyguard.requestDismissKeyguard(activity, null);
            }
        }
    }

    public static void buildComponentIntent(Context context, String str, String str2, String str3) throws Exception {
        ComponentName componentName = new ComponentName(str,str2+str3);
        Intent intent = new Intent();
        intent.setComponent(componentName);
    }

    public static boolean isAppInBackground() {
        Context context = ActivityTracker.getInstance().getCurrentActivity();
        boolean z = true;
        // Having no tracked activity counts as being in the background.
        if (context == null) {
            return true;
        }
        // In the main process, PlayerCoordinator's listener decides. In other processes, the app
        // is in front when the top activity of the front task belongs to this package.
        if (com.baidu.searchbox.AppContextHolder.isMainProcess()) {
            return PlayerCoordinator.getListener().isAppInForeground() ? false : z;
        } else {
            boolean z2;
            List<ActivityManager.RunningTaskInfo> tasksInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            // An empty task list is reported as foreground (false).
            if (tasksInfo.isEmpty())
                return false;
            if (tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName()))
                z2 = false;
            else z2 = true;
            return z2;
        }
    }
}
