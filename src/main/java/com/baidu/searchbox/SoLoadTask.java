package com.baidu.searchbox;

import com.baidu.searchbox.reactnative.RNSoLoader;
import com.facebook.common.soloader.SoLoaderShim;

/**
 * Started at application start on a background task ("SoLoader.load"): native libraries that
 * the React Native and Fresco code load through SoLoaderShim go through the app's loader, which
 * loads each library's dependencies first and records what loaded (RNSoLoader.loadReactNativeJni
 * reads that record).
 */
public class SoLoadTask implements Runnable {
    public final AppInitializer initializer;

    public SoLoadTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        SoLoaderShim.setHandler(new SoLoaderShim.Handler() {
            @Override
            public void loadLibrary(String libraryName) {
                RNSoLoader.loadLibrary(AppInitializer.sAppContext, libraryName);
            }
        });
    }
}
