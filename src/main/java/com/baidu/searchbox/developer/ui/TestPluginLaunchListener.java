/*
 * Starts a test plugin's main activity through the plugin loader. It builds an explicit Intent
 * with a package-to-class component, a custom action and the multiple-task flag, then hands the
 * Intent and a fixed flag value to TargetActivatorProxy.loadTargetAndRun with the host panel's
 * context.
 */
package com.baidu.searchbox.developer.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.titan.runtime.Interceptable;

/**
 *    调起测试插件 com.cloud.testplugin 的 MainActivity
 */
public class TestPluginLaunchListener implements View.OnClickListener {
   public static Interceptable $ic;
   public final DebugPanelView host;

   public TestPluginLaunchListener(DebugPanelView host) {
       this.host = host;
   }

   @Override
   public void onClick(View v) {
       Interceptable interceptable = $ic;
       if (interceptable != null && interceptable.invokeL(46757, this, v) != null) {
           // A non-null interceptor result returns before the Intent is built.
           return;
       }
       // FLAGS goes to loadTargetAndRun unchanged and is kept apart from the Intent's own flags
       // set below.
       final int FLAGS = 286261248;

       Intent intent = new Intent();
       intent.setComponent(new ComponentName(
               "com.cloud.testplugin",
               "com.cloud.testplugin.MainActivity"));
       intent.setAction("com.cloud.testplugin.action.OPEN_PLUGIN_TO_PLUGIN");
       // The Intent is new and starts with no flags, so after this call
       // FLAG_ACTIVITY_MULTIPLE_TASK is its only flag.
       intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
       // The null final argument is passed to loadTargetAndRun as it stands.
       TargetActivatorProxy.loadTargetAndRun(host.mContext, intent, FLAGS, null);
   }
}
