package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class ConfigFileWarningTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final MainActivity activity;

    public ConfigFileWarningTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8220, this) == null) {
            // The config file warning is skipped when the hook returns a non-null result.
            activity.showConfigFileWarning();
        }
    }
}
