package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.event.FrameworkEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the app's live activities in creation order (the last is the top one), counts the
 * started ones to tell foreground from background, and passes every lifecycle event on to the
 * registered observers; each foreground/background change is also posted on the event bus
 * (FrameworkEvent). It listens to the Application from the first registerCallback on.
 */
public class ActivityTracker {
    private static final LinkedList<WeakReference<Activity>> sActivityStack = new LinkedList<>();
    private static final List<ActivityLifecycleObserver> sObservers = new ArrayList<>();
    private static int sStartedCount;
    private static final Set<Activity> sStartedActivities =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private static Application sAttachedApplication;

    private static final Application.ActivityLifecycleCallbacks sCallbacks =
            new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (ActivityTracker.class) {
                sActivityStack.add(new WeakReference<>(activity));
            }
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sStartedActivities.add(activity);
            boolean toForeground = ++sStartedCount == 1;
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityStarted(activity);
            }
            if (toForeground) {
                for (ActivityLifecycleObserver observer : observers()) {
                    observer.onBackgroundToForeground(activity);
                }
                RxBus.post(new FrameworkEvent(true));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean counted = sStartedActivities.remove(activity);
            if (counted && sStartedCount > 0) {
                sStartedCount--;
            }
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityStopped(activity);
            }
            if (counted && sStartedCount == 0) {
                for (ActivityLifecycleObserver observer : observers()) {
                    observer.onForegroundToBackground(activity);
                }
                RxBus.post(new FrameworkEvent(false));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            remove(activity);
            for (ActivityLifecycleObserver observer : observers()) {
                observer.onActivityDestroyed(activity);
            }
        }
    };

    private static synchronized List<ActivityLifecycleObserver> observers() {
        return new ArrayList<>(sObservers);
    }

    private static synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = sActivityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /** Adds an observer; the tracker starts listening to the Application if it was not. */
    public static synchronized void registerCallback(ActivityLifecycleObserver observer) {
        Application application = AppContextHolder.getApplication();
        if (application != null && application != sAttachedApplication) {
            application.registerActivityLifecycleCallbacks(sCallbacks);
            sAttachedApplication = application;
        }
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    /** The most recently created live activity, or null. */
    public static synchronized Activity getTopActivity() {
        for (Iterator<WeakReference<Activity>> it = sActivityStack.descendingIterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    public static boolean isForeground() {
        return sStartedCount > 0;
    }

    /** The live activities, oldest first; a copy. */
    public static synchronized LinkedList<WeakReference<Activity>> getActivityStack() {
        return new LinkedList<>(sActivityStack);
    }

    /** The newest live activity of the given class, or null. */
    public static synchronized Activity findActivity(Class<? extends Activity> clazz) {
        for (Iterator<WeakReference<Activity>> it = sActivityStack.descendingIterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity != null && activity.getClass() == clazz) {
                return activity;
            }
        }
        return null;
    }

    public static boolean hasActivity(Class<? extends Activity> clazz) {
        return findActivity(clazz) != null;
    }

    public static boolean isActivityInStack(Class<? extends Activity> clazz) {
        return hasActivity(clazz);
    }

    /** How many activities are alive. */
    public static synchronized int getActivityCount() {
        int count = 0;
        for (WeakReference<Activity> ref : sActivityStack) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }

    public static int getLiveActivityNum() {
        return getActivityCount();
    }

    /** Finishes every live activity, newest first. */
    public static void clearActivityTask() {
        LinkedList<WeakReference<Activity>> stack = getActivityStack();
        for (Iterator<WeakReference<Activity>> it = stack.descendingIterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Forgets the tracked activities (they are not finished). */
    public static synchronized void clear() {
        sActivityStack.clear();
    }
}
