/*
 * Forwards the lifecycle events of plugin activities to the host's ProcessCallback, when one is
 * set. Each forward passes false as its last argument. In speed-debug mode, creation and resume
 * also log elapsed times since MegUtils.sCallPluginSpeedTime, and resume logs a full timing
 * breakdown. Outside the main process, a resume also tells ActivityResumeTracker which plugin
 * package came to the foreground.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.callback.ProcessCallback;
import com.baidu.searchbox.aps.invoker.internal.ActivityResumeTracker;
import com.baidu.searchbox.plugin.api.PluginInvoker;

public class PluginActivityLifecycleCallbacks implements MAActivity.ActivityLifecycleCallbacks {
    public final PluginService service;

    public PluginActivityLifecycleCallbacks(PluginService pluginService) {
        this.service = pluginService;
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The elapsed time is measured from the moment the plugin call started, as recorded in
        // MegUtils.sCallPluginSpeedTime.
        if (MegUtils.isCallPluginSpeedDebug()) {
            long sTime = System.currentTimeMillis();
            Log.d("CallPluginSpeed", "Activity onActivityCreated：" + (sTime - MegUtils.sCallPluginSpeedTime));
        }
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        // The process callback is optional, so each event is dropped when none is set.
        if (processCallback != null) {
            processCallback.onPluginActivityCreated(activity, bundle, false);
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivityDestroyed(activity, false);
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivityPaused(activity, false);
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // The first resume is treated as the end of the plugin launch. The main-screen time is
        // whatever is left of the total after subtracting the environment-init, framework-logic
        // and framework-system times. For example, with a total of 1000, env 200, logic 100 and
        // system 50, main-screen time is 650, framework time 150 and plugin time 850.
        if (MegUtils.isCallPluginSpeedDebug()) {
            long sTime = System.currentTimeMillis();
            Log.d("CallPluginSpeed", "Activity onActivityResumed：" + (sTime - MegUtils.sCallPluginSpeedTime));
            MegUtils.sPluginLoadInitTime = (sTime - MegUtils.sCallPluginSpeedTime) - MegUtils.sPluginEnvInitTime;
            MegUtils.sPluginLoadInitTime -= MegUtils.sApsLogicTime;
            MegUtils.sPluginLoadInitTime -= MegUtils.sApsSystemTime;
            Log.d("CallPluginSpeed", "-------APS插件调起速度测试结果如下-------");
            Log.d("CallPluginSpeed", "总耗时（ms）：" + (sTime - MegUtils.sCallPluginSpeedTime));
            Log.d("CallPluginSpeed", "APS框架耗时：" + (MegUtils.sApsLogicTime + MegUtils.sApsSystemTime));
            Log.d("CallPluginSpeed", "APS插件耗时：" + (MegUtils.sPluginEnvInitTime + MegUtils.sPluginLoadInitTime));
            Log.d("CallPluginSpeed", "APS框架逻辑代码执行耗时：" + MegUtils.sApsLogicTime);
            Log.d("CallPluginSpeed", "APS框架系统代码执行耗时：" + MegUtils.sApsSystemTime);
            Log.d("CallPluginSpeed", "APS插件运行环境初始化耗时：" + MegUtils.sPluginEnvInitTime);
            Log.d("CallPluginSpeed", "APS插件主界面初始化耗时：" + MegUtils.sPluginLoadInitTime);
            float apsAllTime = (MegUtils.sApsLogicTime + MegUtils.sApsSystemTime) * 1.0f;
            float all = sTime - MegUtils.sCallPluginSpeedTime;
            // The framework share as a percentage, so 150 of 1000 gives 15% and a plugin share of
            // 85%. Float division means a total of 0 yields NaN or Infinity rather than an
            // exception.
            float apsRatio = apsAllTime / all * 100.0f;
            Log.d("CallPluginSpeed", "测试结果分析，APS框架耗时占比：" + apsRatio + "%，插件内耗时占比：" + (100.0f - apsRatio) + "%");
            Log.d("CallPluginSpeed", "-------APS插件调起速度测试结果如上-------");
            // Runs only after the report is logged, so the speed fields are no longer needed.
            MegUtils.clearSpeedData();
        }
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivityResumed(activity, false);
        }
        // The target package is read from the intent extra key exactly as spelled. A null or empty
        // value is skipped, so a resume without this extra is not reported to the tracker.
        if (!PluginInvoker.isMainProcess() && activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String packageName = intent.getStringExtra("megapp_extra_target_pacakgename");
                if (!TextUtils.isEmpty(packageName)) {
                    ActivityResumeTracker.notifyActivityResumed(packageName);
                }
            }
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivitySaveInstanceState(activity, bundle, false);
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivityStarted(activity, false);
        }
    }

    @Override // com.baidu.megapp.ma.MAActivity.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        ProcessCallback processCallback = PluginInvoker.getProcessCallback();
        if (processCallback != null) {
            processCallback.onPluginActivityStopped(activity, false);
        }
    }
}
