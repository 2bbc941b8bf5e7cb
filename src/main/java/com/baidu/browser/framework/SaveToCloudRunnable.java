/*
 * Performs the cloud save for a SaveToCloudCallback. It passes CloudSaveHelper.saveFile the
 * context of the frame view that owns the menu listener, together with the URL the callback
 * captured.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.CloudSaveHelper;
import com.baidu.titan.runtime.Interceptable;

public class SaveToCloudRunnable implements Runnable {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final SaveToCloudCallback callback;

    public SaveToCloudRunnable(SaveToCloudCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8982, this) != null) {
            return;
        }
        CloudSaveHelper.saveFile(callback.owner.frameView.mContext, callback.url, 0);
    }
}
