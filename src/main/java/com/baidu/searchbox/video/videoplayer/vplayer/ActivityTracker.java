/*
 * Keeps a single shared tracker holding weak references to a primary and an optional secondary
 * Activity used by the video player. getCurrentActivity picks between the two, and
 * isActivityFinishing builds on that choice. setActivity differs from setActivityFromContext: when
 * the tracked activity changes, it resets the old one to portrait and reports playback as ended
 * before replacing the reference.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.utils.ScreenHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    /**
     * Static interceptor checked at the top of each method; when it is set and returns a non-null
     * result, that result is returned (or the call just ends) and the method's own logic is
     * skipped.
     */
    public static Interceptable $ic;

    /**
     * singleton instance
     */
    public static ActivityTracker instance;

    /**
     * Primary activity, held weakly so the tracker does not keep a destroyed activity from being
     * garbage collected.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Optional second activity that getCurrentActivity prefers while it is alive and not
     * finishing.
     */
    public WeakReference<Activity> secondaryActivityRef;

    /**
     * get singleton instance
     *
     * @return ActivityTracker instance
     */
    public static ActivityTracker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15494, null);
            if (result != null) {
                return (ActivityTracker) result.objValue;
            }
        }
        // Lazy creation under the class lock, so concurrent first calls all receive the same
        // instance.
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
            return instance;
        }
    }

    public Context getAppContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15499, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return AppRuntime.getAppContext();
    }

    public void setActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15501, this, activity) != null) {
            return;
        }
        // This runs only when a different, still-reachable activity was tracked: it is forced back
        // to portrait, and the listener registered under "player" is told playback ended with
        // "stop_end". Passing the same activity, or having the old one already collected, does
        // neither.
        if (activityRef != null) {
            Activity prveAty = activityRef.get();
            if (prveAty != null && !prveAty.equals(activity)) {
                ScreenHelper.setOrientation(prveAty, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                PlayerCallbackInvoker.notifyEnded(PlayerRegistry.getListener("player"), "stop_end");
            }
        }

        // A null argument keeps the old reference, so setActivity(null) still resets the old
        // activity's orientation and notifies the listener, but leaves that activity tracked.
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    public void setActivityFromContext(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15500, this, context) != null) {
            return;
        }
        // Unlike setActivity, this replaces the reference silently, with no orientation reset or
        // end notification; contexts that are not an Activity, such as the application context,
        // change nothing.
        if (context != null) {
            if (context instanceof Activity) {
                activityRef = new WeakReference<Activity>((Activity) context);
            }
        }
    }

    public boolean isActivityFinishing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15495, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Activity activity = getCurrentActivity();
        // When no live activity is found, the result is true, so a collected or unset activity is
        // treated like one that is closing.
        return activity != null ? activity.isFinishing() : true;
    }

    public Activity getActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15498, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        return activityRef != null ? activityRef.get() : null;
    }

    public Activity getSecondaryActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15496, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        return secondaryActivityRef != null ? secondaryActivityRef.get() : null;
    }

    public Activity getCurrentActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15497, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        // Example: if the secondary is finishing, the primary is returned even when it is
        // finishing too; null comes back only when neither reference holds a live activity.
        Activity secondary = secondaryActivityRef != null ? secondaryActivityRef.get() : null;
        if (secondary != null && !secondary.isFinishing()) {
            return secondary;
        } else {
            return activityRef != null && activityRef.get() != null ?
                    activityRef.get() : null;
        }
    }
}
