/*
 * Install callback owned by a PluginStateController. When a result arrives for a non-empty package
 * while the controller still resolves a package, a code of exactly 3 triggers
 * TargetActivatorProxy.doRestart; any other code is ignored.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.text.TextUtils;

import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;

public class RestartCallback implements PluginInstallCallback {
    public final PluginStateController owner;

    public RestartCallback(PluginStateController controller) {
        owner = controller;
    }

    @Override
    public void onResult(String packageName, int code, String info) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(owner.resolvePackageName())) {
            if (code == 3) {
                TargetActivatorProxy.doRestart(owner.context, packageName);
            }
        }
    }
}
