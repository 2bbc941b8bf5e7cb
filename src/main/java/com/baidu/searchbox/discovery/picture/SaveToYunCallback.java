/*
 * Receives the result of a cloud-save permission check for one image url. When permission is
 * granted, it queues a SaveToYunTask for that activity and url on TaskExecutor; when denied,
 * nothing happens.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.CloudSaveHelper;
import com.baidu.titan.runtime.Interceptable;

public class SaveToYunCallback implements CloudSaveHelper.PermissionCallback {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;
    public final String url;

    public SaveToYunCallback(PictureBrowseActivity activity2, String url2) {
        this.activity = activity2;
        this.url = url2;
    }

    @Override
    public void onPermissionResult(boolean opened) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(4859, this, opened) == null) {
            if (opened) {
                // The task reads the activity and the url from this callback, so both are kept as
                // fields.
                TaskExecutor.execute(new SaveToYunTask(this), "B_SAVE_FILE_TO_BAIDU_YUN");
            }
        }
    }
}
