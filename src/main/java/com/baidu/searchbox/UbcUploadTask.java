/*
 * Uploads UBC data by sending pending data first and then retrying failed uploads.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class UbcUploadTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public UbcUploadTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44747, this) == null) {
            // The normal upload is called before the retry of failed data. Both are static calls
            // on UBC.
            UBC.upload();
            UBC.uploadFailedData();
        }
    }
}
