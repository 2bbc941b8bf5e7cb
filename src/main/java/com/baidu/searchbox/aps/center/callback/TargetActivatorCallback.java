package com.baidu.searchbox.aps.center.callback;

/**
 * The host app's handling of a plugin that could not be opened: it answers true when it took care
 * of the failure itself (for example by showing its own page), false to let the plugin center go on.
 */
public interface TargetActivatorCallback {
    boolean onHandleOpenFailed(String packageName, Object[] args);
}
