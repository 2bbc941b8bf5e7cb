/*
 * Receives the login result from CloudSaveHelper.ensureLogin. Only when the user is logged in does
 * it queue a SaveToCloudRunnable on TaskExecutor to save the URL captured at click time. A false
 * result drops the request with no feedback.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.CloudSaveHelper;
import com.baidu.titan.runtime.Interceptable;

public class SaveToCloudCallback implements CloudSaveHelper.SaveResultListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final FrameMenuItemListener owner;
    public final String url;

    public SaveToCloudCallback(FrameMenuItemListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onSaveResult(boolean isLogin) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(8980, this, isLogin) != null) {
            return;
        }
        if (isLogin) {
            TaskExecutor.execute(new SaveToCloudRunnable(this),
                    "B_SAVE_FILE_TO_BAIDU_YUN");
        }
    }
}
