/*
 * Task that starts the held service intent from the held context when run, so a startService call
 * can be passed around as a Runnable.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;

import com.baidu.titan.runtime.Interceptable;

public final class StartServiceTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final Context context;
    public final Intent intent;

    public StartServiceTask(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8180, this) == null) {
            // The context and intent are used exactly as given at construction.
            context.startService(intent);
        }
    }
}
