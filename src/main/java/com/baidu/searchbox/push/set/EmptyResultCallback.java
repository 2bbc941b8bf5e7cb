/*
 * Plugin-invoke callback that holds the setting page state but ignores the result, for calls whose
 * outcome needs no handling.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class EmptyResultCallback implements ImPluginInvoker.PluginInvokeCallback {
    public final StarGroupSettingActivityState owner;

    public EmptyResultCallback(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    /**
     * Any result code, success or failure, is dropped.
     */
    @Override
    public void onResult(int interfaceResult) {
    }
}
