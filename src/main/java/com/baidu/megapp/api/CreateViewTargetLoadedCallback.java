/*
 * Builds a View from a plugin once loading finishes and hands it to the wrapped
 * INewCreateViewCallBack. On success it loads className through the plugin's class loader and
 * calls its public constructor that takes one Context, passing the plugin's application as that
 * context. A failing status is passed on unchanged with a null view.
 * TargetActivator.loadAndCreateView creates it.
 */
package com.baidu.megapp.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.megapp.util.MegLogger;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Constructor;

public final class CreateViewTargetLoadedCallback implements INewTargetLoadedCallBack {
    public static Interceptable $ic;
    public final INewCreateViewCallBack callback;
    public final String className;

    public CreateViewTargetLoadedCallback(INewCreateViewCallBack callback, String className) {
        this.callback = callback;
        this.className = className;
    }

    @Override
    public void onTargetLoaded(int statusCode, String packageName) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeIL(24845, this, statusCode, packageName) == null) {
            if(this.callback != null) {
                if(statusCode != 0) {
                    this.callback.onViewCreated(statusCode, packageName, (View)null);
                } else {
                    View view = null;

                    // Any Exception is logged and leaves view null. Examples are a class that
                    // cannot be found, no (Context) constructor, a constructor that throws, a
                    // failed cast to View, or a package with no registry entry.
                    try {
                        Class<?> clazz = MegappPluginRegistry.getPlugin(packageName).getClassLoader().loadClass(this.className);
                        Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class});
                        view = (View)constructor.newInstance(new Object[]{MegappPluginRegistry.getPlugin(packageName).getApplication()});
                    } catch (Exception e) {
                        String log = "*** Create View Fail : \r\n" + e.getMessage();
                        Log.e("TargetActivitor", log);
                        MegLogger.log("MegLocalLogTracker", "loadAndCreateView Exception:" + Log.getStackTraceString(e));
                    }

                    if(view != null) {
                        this.callback.onViewCreated(0, packageName, view);
                    } else {
                        // newInstance never yields null, so this branch is reached only after a
                        // caught exception; it is reported as STATUS_CODE_UNKNOWN.
                        this.callback.onViewCreated(-1000000, packageName, (View)null);
                    }
                }
            }

        }
    }
}
