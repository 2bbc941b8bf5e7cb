/*
 * Runnable queued from CloudSaveCallback that saves the callback's URL to the cloud disk through
 * CloudDiskUtils, using the activity of the fragment reached through the callback's menu listener.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.util.CloudDiskUtils;
import com.baidu.titan.runtime.Interceptable;

public class CloudSaveRunnable implements Runnable {
    public static Interceptable $ic;
    public final CloudSaveCallback saveCallback;

    public CloudSaveRunnable(CloudSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5491, this) != null) {
            return;
        }
        CloudDiskUtils.saveFile(this.saveCallback.menuListener.fragment.getActivity(), this.saveCallback.url, 1, true);
    }
}
