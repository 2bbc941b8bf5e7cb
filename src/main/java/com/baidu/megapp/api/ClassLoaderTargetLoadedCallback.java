/*
 * Turns a finished plugin load into a class-loader result for an INewGetClassLoaderCallback.
 * Unlike the other load adapters, it ignores the incoming status code. Instead it calls
 * MegappPluginRegistry.prepare with the stored context and then reads the plugin's
 * TargetClassLoader. TargetActivator.loadAndGetClassLoader creates it with the caller's context.
 */
package com.baidu.megapp.api;

import android.content.Context;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.megapp.TargetClassLoader;
import com.baidu.titan.runtime.Interceptable;

public final class ClassLoaderTargetLoadedCallback implements INewTargetLoadedCallBack {
    public static Interceptable $ic;
    public final INewGetClassLoaderCallback callback;
    public final Context context;

    public ClassLoaderTargetLoadedCallback(INewGetClassLoaderCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onTargetLoaded(int statusCode, String packageName) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeIL(24832, this, statusCode, packageName) == null) {
            if(this.callback != null) {
                boolean isOK = MegappPluginRegistry.prepare(this.context, packageName);
                if(!isOK) {
                    // When prepare returns false, it reports STATUS_CODE_ENVIRONMENT_INIT_ERROR
                    // (-1) with no loader.
                    this.callback.onGetClassLoaderCallback(-1, (ClassLoader)null);
                } else {
                    MegappPluginRegistry plugin = MegappPluginRegistry.getPlugin(packageName);
                    TargetClassLoader classLoader = null;
                    if(plugin != null) {
                        classLoader = plugin.getClassLoader();
                    }

                    if(classLoader != null) {
                        this.callback.onGetClassLoaderCallback(0, classLoader);
                    } else {
                        // A missing registry entry and a plugin without a class loader both end up
                        // here, reported as STATUS_CODE_UNKNOWN.
                        this.callback.onGetClassLoaderCallback(-1000000, (ClassLoader)null);
                    }
                }
            }

        }
    }
}
