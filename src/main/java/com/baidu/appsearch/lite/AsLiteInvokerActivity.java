/*
 * Routes an incoming lite-launch intent either to the full app's invoker activity or to the lite
 * plugin. onCreate drops intents with any other action. It copies the intent, targets the external
 * package's invoker activity, and starts it with the LAUNCH action when that package is installed
 * at or above a fixed version code. Otherwise, or if the start throws ActivityNotFoundException,
 * it records a separate statistics event and hands the intent, with the lite action restored, to
 * TargetActivatorProxy.
 */
package com.baidu.appsearch.lite;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;

public class AsLiteInvokerActivity extends BaseActivity {
    private static final String TAG = "AsLiteInvokerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A null intent or any other action ends the activity before anything is logged or
        // launched.
        if (intent == null || !"com.baidu.appsearch.extinvoker.LITELAUNCH".equals(intent.getAction())) {
            finish();
            return;
        }

        boolean succeed = false;
        Intent i;

        ComponentEntryLogger.log(TAG, null);

        // Copying keeps the caller's data and extras on the forwarded intent.
        i = new Intent(intent);
        i.setComponent(new ComponentName("com.baidu.appsearch",
                "com.baidu.appsearch.AppSearchInvokerActivity" ));

        PackageInfo pi = null;
        try {
            // An uninstalled package throws here and leaves pi null, which sends control straight
            // to the fallback below.
            pi = getPackageManager().getPackageInfo("com.baidu.appsearch", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null && pi.versionCode >= 16783368) {
            i.setAction("com.baidu.appsearch.extinvoker.LAUNCH");
            StatisticsHelper.onEvent(this,"016001", String.valueOf(3));
            try {
                // The flag is set first so that only ActivityNotFoundException clears it and
                // triggers the fallback.
                succeed = true;
                startActivity(i);
            } catch (ActivityNotFoundException e1) {
                succeed = false;
            }
        }
        // Fall back to the lite plugin when the full app could not be launched
        if (!succeed) {
            StatisticsHelper.onEvent(this,"016002", String.valueOf(3));
            // The action may have been switched to LAUNCH above, so the lite action is put back
            // before the plugin gets the intent.
            i.setAction("com.baidu.appsearch.extinvoker.LITELAUNCH");
            TargetActivatorProxy.loadTargetAndRun(this, i, 286261248, null);
        }
        finish();
    }
}
