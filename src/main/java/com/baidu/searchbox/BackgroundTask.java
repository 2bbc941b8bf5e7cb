package com.baidu.searchbox;

import com.baidu.searchbox.util.StartupUtils;
import com.baidu.titan.runtime.Interceptable;

public final class BackgroundTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // Startup background work is skipped entirely when the hook returns a non-null result.
        if (interceptable == null || interceptable.invokeV(8176, this) == null) {
            StartupUtils.runBackgroundTasks();
        }
    }
}
