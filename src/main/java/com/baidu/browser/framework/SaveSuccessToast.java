/*
 * Runnable posted to the UI thread after the page save call returned true. It shows a single
 * success toast, using the frame view context reached through the task and its menu listener.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SaveSuccessToast implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;

    public final SavePageTask savePageTask;

    public SaveSuccessToast(SavePageTask savePageTask) {
        this.savePageTask = savePageTask;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8996, this) != null) {
            return;
        }
        Utility.showSingleToast(savePageTask.menuListener.frameView.mContext,
                savePageTask.menuListener.frameView.mContext.getString(R.string.web_save_success));
    }
}
