/*
 * Runnable that SavePageTask posts to the UI thread when no writable storage was found. It shows a
 * single no-storage toast, reaching the context through the task's menu listener and frame view.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class NoStorageToast implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;

    public final SavePageTask savePageTask;

    public NoStorageToast(SavePageTask savePageTask) {
        this.savePageTask = savePageTask;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9000, this) != null) {
            return;
        }
        Utility.showSingleToast(savePageTask.menuListener.frameView.mContext,
                savePageTask.menuListener.frameView.mContext.getString(R.string.web_save_no_storage));
    }
}
