/*
 * Checks the checker's UpdateInfo with ApkVerifier.verify and hands the boolean result to the UI
 * thread. There an UpdateResultRunnable either opens the update dialog or sets the checker's HTML
 * flag.
 */
package com.baidu.searchbox.update;

import android.content.Context;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class UpdateCheckTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final UpdateChecker updateChecker;

    public UpdateCheckTask(UpdateChecker checker, Context context) {
        this.updateChecker = checker;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10191, this) == null) {
            // Verification runs on whatever thread runs this task; only handling of the result is
            // moved to the UI thread.
            Utility.runOnUiThread(new UpdateResultRunnable(this, ApkVerifier.verify(UpdateChecker.getUpdateInfoOf(this.updateChecker))));
        }
    }
}
