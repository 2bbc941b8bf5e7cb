package com.baidu.searchbox.util.process;

import android.app.Application;

import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.ResourceUtils3;

/**
 * Sets up the utilities that only the main process uses: the device's capabilities and the
 * resource helpers' context.
 */
public class MainProcessInitializer {
    private final Application mApplication;

    public MainProcessInitializer(Application application) {
        mApplication = application;
    }

    public void init() {
        ResourceUtils3.init(mApplication);
        DeviceCapability.init(mApplication);
    }
}
