package com.baidu.searchbox.appframework;

/**
 * An ActivityLifecycleObserver under the name the foreground watchers use.
 */
public class AppForegroundCallbacks extends ActivityLifecycleObserver {
}
