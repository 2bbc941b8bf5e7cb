/*
 * Restarts the host app: the host's ProcessCallback may take over the restart or supply an intent,
 * and otherwise RestartRunnable kills the process and relaunches it.
 */
package com.baidu.searchbox.aps.center.restart;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.callback.CallbackController;
import com.baidu.searchbox.aps.base.callback.ProcessCallback;

public class RestartHelper {

    /**
     * 重启启动宿主页面
     *
     * @param from 调用来源
     */
    public static void restartApp(String from) {
        ProcessCallback callback = CallbackController.getInstance(PluginManager.getAppContext())
                .getProcessCallback();
        Intent intent = null;
        // Delay before the alarm relaunches the app: 1000 ms normally, and 3000 ms when
        // Build.MODEL is "MI 2S".
        long delayMillis = 1000;
        // MI 2S 机型需要延时久点
        if (TextUtils.equals("MI 2S", Build.MODEL)) {
            delayMillis = 3000;
        }
        if (callback != null) {
            callback.onRestartAppBefore(from);
            // True means the host handled the restart itself, so no runnable is posted and the
            // process is not killed here.
            if (callback.restartAppInHost(from)) {
                return;
            }
            intent = callback.getRestartAppIntent(from);
        }
        RestartRunnable restartRunnabel = new RestartRunnable(intent,delayMillis);
        PluginManager.getMainHandler().post(restartRunnabel);
    }
}
