/*
 * Runnable posted to the UI thread when saving a page threw an exception. It shows a single toast
 * made of the save-failed text, a colon and the exception's message.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SaveErrorToast implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;

    public final SavePageTask savePageTask;

    public final Exception exception;

    public SaveErrorToast(SavePageTask savePageTask, Exception e) {
        this.savePageTask = savePageTask;
        this.exception = e;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9002, this) != null) {
            return;
        }
        // If the exception has no message, getMessage returns null and string concatenation makes
        // the toast end in the word null.
        Utility.showSingleToast(savePageTask.menuListener.frameView.mContext,
                savePageTask.menuListener.frameView.mContext.getString(R.string.web_save_failed) + ":" + exception.getMessage());
    }
}
