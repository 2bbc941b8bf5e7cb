/*
 * Plugin invocation callback whose onResult ignores the result code; the stored owner is not read
 * here.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.plugins.helper.PluginInvoker2;

public class EmptyResultCallback implements PluginInvoker2.PluginInvokeCallback {
    public final StarGroupSettingActivityState owner;

    public EmptyResultCallback(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onResult(int interfaceResult) {
    }
}
