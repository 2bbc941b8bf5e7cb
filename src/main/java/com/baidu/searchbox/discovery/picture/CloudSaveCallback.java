/*
 * Receives the result of a cloud-disk install check and, only when the check reports installed,
 * queues a CloudSaveRunnable on the task executor so that runnable saves this picture URL.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.CloudDiskUtils;
import com.baidu.titan.runtime.Interceptable;

public class CloudSaveCallback implements CloudDiskUtils.InstallCallback {
    public static Interceptable $ic;
    public final PictureMenuItemListener menuListener;
    public final String url;

    public CloudSaveCallback(PictureMenuItemListener menuListener, String url) {
        this.menuListener = menuListener;
        this.url = url;
    }

    @Override // com.baidu.searchbox.util.CloudDiskUtils.InstallCallback
    public void onResult(boolean isInstall) {
        Interceptable interceptable = $ic;
        // A non-null result from the installed interceptor replaces this method's body entirely.
        if (interceptable != null && interceptable.invokeZ(5489, this, isInstall) != null) {
            return;
        }
        // When not installed, nothing happens here.
        if (isInstall) {
            TaskExecutor.execute(new CloudSaveRunnable(this), "B_SAVE_FILE_TO_BAIDU_YUN");
        }
    }
}
