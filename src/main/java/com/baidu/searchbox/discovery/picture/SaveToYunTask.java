/*
 * Runnable that saves the image url held by a SaveToYunCallback to cloud storage through
 * CloudSaveHelper, for that callback's activity; SaveToYunCallback queues it only after permission
 * is granted.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.util.CloudSaveHelper;
import com.baidu.titan.runtime.Interceptable;

public class SaveToYunTask implements Runnable {
    public static Interceptable $ic;
    public final SaveToYunCallback saveCallback;

    public SaveToYunTask(SaveToYunCallback callback) {
        this.saveCallback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4861, this) == null) {
            // The activity and the url are read from the callback when the task runs, not copied
            // when it is built.
            CloudSaveHelper.saveToCloud(this.saveCallback.activity, this.saveCallback.url, 1, true);
        }
    }
}
