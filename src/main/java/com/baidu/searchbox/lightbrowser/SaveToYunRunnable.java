/*
 * Background task that saves the menu's current image to the cloud through CloudSaveUtils.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.util.CloudSaveUtils;
import com.baidu.titan.runtime.Interceptable;

public class SaveToYunRunnable implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final SaveToYunCallback callback;

    public SaveToYunRunnable(SaveToYunCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26754, this) != null) {
            return;
        }
        // It reaches the browser view through the callback and the menu listener, and reads
        // mImageUrl only when it runs, so it saves whatever URL the view holds at that moment.
        CloudSaveUtils.saveToYun(this.callback.menuListener.browserView.getContext(), this.callback.menuListener.browserView.mImageUrl, 1);
    }
}
