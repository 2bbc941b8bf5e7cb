package com.baidu.searchbox.appframework;

/**
 * An ActivityLifecycleObserver under the name the app's global lifecycle uses.
 */
public class BaseLifecycleCallbacks extends ActivityLifecycleObserver {
}
