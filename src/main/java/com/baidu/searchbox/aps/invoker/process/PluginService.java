/*
 * Bound Android service that hands out a single PluginServiceBinder. On creation in the main
 * process, it binds the megapp service when multi-process mode is supported and that service is
 * not already bound. In any other process it binds the host service if needed, tells the
 * ProcessCallback to start handling exceptions, and installs the plugin activity lifecycle
 * callbacks.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.megapp.ma.MAActivity;
import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

public class PluginService extends Service {
    /**
     * One binder per service instance, returned to every client that binds.
     */
    public final IPluginService.Stub binder = new PluginServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (com.baidu.searchbox.aps.base.utils.BaseConfiger.isDebug()) {
            Log.d("PluginService", "onCreate: curProcessName=" + ProcessInvokeUtils.getProcessName(this));
        }


        if (PluginInvoker.isMainProcess()) {
            if (PluginProcessBinder.isMultiProcessSupported() && !PluginProcessManager.getInstance(this).isMegappBound()) {
                PluginProcessManager.getInstance(this).bindMegappService(null);
            }
        } else {
            if (!PluginProcessManager.getInstance(this).isHostBound()) {
                PluginProcessManager.getInstance(this).bindHostService(null);
            }
            ProcessCallback callback = PluginInvoker.getProcessCallback();

            if (callback != null) {
                callback.onStartHandleExceptionInOtherProcess();
            }
            // Plugin activity lifecycle callbacks are registered only once per process.
            synchronized (MAActivity.ActivityLifecycleCallbacks.class) {
                if (lifecycleCallbacks == null) {
                    lifecycleCallbacks = new PluginActivityLifecycleCallbacks(this);
                    MAActivity.setActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate this service after killing it unless
        // new start requests are pending; the service is meant to be used through binding.
        return START_NOT_STICKY;
    }

    /**
     * The field is static so the once-per-process check holds across service instances; it is
     * written only inside the synchronized block in onCreate.
     */
    public static MAActivity.ActivityLifecycleCallbacks lifecycleCallbacks;
}
