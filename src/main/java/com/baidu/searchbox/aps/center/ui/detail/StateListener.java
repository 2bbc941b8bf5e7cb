/*
 * Receives install events for one controller and wraps each in a task posted through
 * CommonUtils.runOnUiThread. Progress goes to DownloadProgressTask and state codes go to
 * StateChangedTask, so the controller is touched only from those tasks.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;

/**
 * 插件状态变化的事件转到UI线程来处理
 */
public class StateListener extends PluginStateChangeListener {
    public final PluginStateController owner;

    public StateListener(PluginStateController controller) {
        owner = controller;
    }

    @Override
    public void onDownloadUpdate(String pkg, PluginInstallManager.DownloadProgressData progressData) {
        CommonUtils.runOnUiThread(new DownloadProgressTask(this, progressData));
    }

    @Override
    public void onStateChanged(String pkg, int state) {
        CommonUtils.runOnUiThread(new StateChangedTask(this, state));
    }
}
