/*
 * Runnable posted to the UI thread when the page save call returned false. It shows a single
 * save-failed toast, using the frame view context reached through the task and its menu listener.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SaveFailedToast implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;

    public final SavePageTask savePageTask;

    public SaveFailedToast(SavePageTask savePageTask) {
        this.savePageTask = savePageTask;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8998, this) != null) {
            return;
        }
        Utility.showSingleToast(savePageTask.menuListener.frameView.mContext,
                savePageTask.menuListener.frameView.mContext.getString(R.string.web_save_failed));
    }
}
