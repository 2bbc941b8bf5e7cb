/*
 * Wipes this app's own data when a developer-settings view is clicked, then restarts the app. From
 * API 10 onward it runs the shell command "pm clear" for the package. Earlier releases delete the
 * data directory directly, then ask ActivityManager to clear user data through a reflected call.
 */
package com.baidu.searchbox.developer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.os.Build;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.IOException;

public class ClearAllDataListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public ClearAllDataListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AboutSettingsActivity.DEBUG) {
            Log.i("java_bing", "clear all data from debug！");
        }
        // GINGERBREAD_MR1 is API level 10, so devices on API 9 or lower take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec("pm clear " + activity.getPackageName());
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppRestarter.restart(view.getContext(), true);
        } else {
            final ActivityManager activityManager = (ActivityManager) activity
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String dataDir = null;
            try {
                dataDir = activity.getApplicationInfo().dataDir;
                FileUtils2.deleteFile(new File(dataDir));
            } catch (Exception e) {
                if (AboutSettingsActivity.DEBUG)
                    Log.e("cl", "", e);
            }
            // The callback body is empty, so whether the clear succeeded is never checked.
            IPackageDataObserver observer = new IPackageDataObserver.Stub() {
                public void onRemoveCompleted(final String pkgName,
                        final boolean succeeded) {
                }
            };
            // hidden API, called through reflection
            Utility.invokeHideMethodForObject(activityManager, "clearApplicationUserData",
                    new Class[] { String.class, IPackageDataObserver.class },
                    new Object[] { activity.getPackageName(), observer });
            AppRestarter.restart(view.getContext(), true);
        }
    }
}
