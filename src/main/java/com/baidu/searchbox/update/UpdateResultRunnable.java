/*
 * Applies a verification result on the UI thread. When an update is available, it opens the update
 * dialog with download id -1 and clears the checker's HTML flag; otherwise it sets that flag to
 * true.
 */
package com.baidu.searchbox.update;

import com.baidu.titan.runtime.Interceptable;

public class UpdateResultRunnable implements Runnable {
    public static Interceptable $ic;
    public final UpdateCheckTask checkTask;
    public final boolean updateAvailable;

    public UpdateResultRunnable(UpdateCheckTask task, boolean updateAvailable) {
        this.checkTask = task;
        this.updateAvailable = updateAvailable;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10193, this) != null) {
            return;
        }
        if (this.updateAvailable) {
            // -1 is passed as the download id here, whereas UpdateRequestCallback passes its own
            // stored id.
            this.checkTask.updateChecker.startUpdateDialogActivity(this.checkTask.context, -1L);
            UpdateChecker.setHtmlGetFlagOf(this.checkTask.updateChecker, false);
            // The early return keeps the flag false; falling through would set it back to true.
            return;
        }
        UpdateChecker.setHtmlGetFlagOf(this.checkTask.updateChecker, true);
    }
}
