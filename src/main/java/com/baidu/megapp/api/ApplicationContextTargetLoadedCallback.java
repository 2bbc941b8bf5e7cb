/*
 * Turns a finished plugin load into an application-context result for the wrapped
 * INewGetContextCallBack. A failing status is passed on with a null context; on success it looks
 * up the plugin's MAApplication in the registry and passes that.
 * TargetActivator.loadAndApplicationContext creates it and hands it to loadTarget.
 */
package com.baidu.megapp.api;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.megapp.ma.MAApplication;
import com.baidu.titan.runtime.Interceptable;

public final class ApplicationContextTargetLoadedCallback implements INewTargetLoadedCallBack {
    public static Interceptable $ic;
    public final INewGetContextCallBack callback;

    public ApplicationContextTargetLoadedCallback(INewGetContextCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onTargetLoaded(int statusCode, String packageName) {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns non-null, the hook's result replaces the
        // whole body below.
        if(interceptable == null || interceptable.invokeIL(24841, this, statusCode, packageName) == null) {
            if(this.callback != null) {
                if(statusCode != 0) {
                    this.callback.onGetTargetApplicationContext(statusCode, null);
                } else {
                    MAApplication application = MegappPluginRegistry.getPlugin(packageName).getApplication();
                    if(application != null) {
                        this.callback.onGetTargetApplicationContext(0, application);
                    } else {
                        // The load succeeded but the plugin has no application object, so it
                        // reports STATUS_CODE_UNKNOWN (-1000000) with a null context.
                        this.callback.onGetTargetApplicationContext(-1000000, null);
                    }
                }
            }

        }
    }
}
