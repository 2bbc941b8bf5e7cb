/*
 * Receives the TARGET_LOADED broadcast for one pending loadTarget call and passes its status to
 * the callback. It acts only when the broadcast permission is granted, the package-name extra
 * equals the one it was created for, and the action matches. It then calls the callback with the
 * status extra and unregisters itself from the application context, where TargetActivator
 * registered it.
 */
package com.baidu.megapp.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.megapp.util.MegUtils;
import com.baidu.titan.runtime.Interceptable;

public final class TargetLoadedReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public final String packageName;
    public final INewTargetLoadedCallBack callback;

    public TargetLoadedReceiver(String packageName, INewTargetLoadedCallBack callback) {
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeLL(24828, this, context, intent) == null) {
            if(MegUtils.isCallPluginSpeedDebug()) {
                // Debug timing logs the milliseconds elapsed since MegUtils.sCallPluginSpeedTime.
                Log.d("CallPluginSpeed", "loadTarget—>BroadcastReceiver onReceive：" + (System.currentTimeMillis() - MegUtils.sCallPluginSpeedTime));
            }

            if(MegUtils.isDebug()) {
                Log.d("TargetActivator", "loadTarget BroadcastReceiver: " + intent.toURI());
            }

            // 0 is PackageManager.PERMISSION_GRANTED. Any other result drops the broadcast and
            // leaves the receiver registered.
            if(context.checkCallingOrSelfPermission(MAPackageManager.getBroadcastPermission(context)) == 0) {
                String pkgName = intent.getStringExtra("megapp_extra_target_pacakgename");
                // A broadcast for another package is ignored and the receiver stays registered, so
                // several pending loads can listen for the same action at once.
                if(TextUtils.equals(this.packageName, pkgName) && "com.baidu.megapp.action.TARGET_LOADED".equals(intent.getAction())) {
                    // A missing status extra defaults to 0, which counts as success.
                    int statusCode = intent.getIntExtra("megapp_extra_target_loaded_status_code", 0);
                    if(this.callback != null) {
                        if(MegUtils.isCallPluginSpeedDebug()) {
                            Log.d("CallPluginSpeed", "loadTarget—>BroadcastReceiver callback：" + (System.currentTimeMillis() - MegUtils.sCallPluginSpeedTime));
                        }

                        this.callback.onTargetLoaded(statusCode, this.packageName);
                    }

                    try {
                        // A RuntimeException from unregistering, such as for a receiver that was
                        // already removed, is ignored so that the callback result stands.
                        context.getApplicationContext().unregisterReceiver(this);
                    } catch (RuntimeException e) {
                        // Ignored.
                    }

                }
            }
        }
    }
}
