/*
 * Prepares the UrlProcessor singleton, passing the same stored context to both getInstance and
 * prepare.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;

public class UrlProcessorPrepareTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public UrlProcessorPrepareTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42696, this) == null) {
            // The context given to the constructor is used for both the lookup and prepare, so the
            // singleton is prepared with the context it was obtained from.
            UrlProcessor.getInstance(this.context).prepare(this.context);
        }
    }
}
