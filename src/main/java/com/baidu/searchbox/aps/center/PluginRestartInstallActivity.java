/*
 * Activity that RestartRunnable schedules through the restart alarm: onCreate calls
 * resumeInstallToAllWithoutManual(false) on PluginInstallManager, and onResume closes the activity
 * straight away.
 */
package com.baidu.searchbox.aps.center;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;

public class PluginRestartInstallActivity extends Activity {

    private static final String TAG = "PluginRestartInstallActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "onCreate");
        }
        PluginInstallManager.getInstance(this).resumeInstallToAllWithoutManual(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing here keeps the screen from staying open once the install work has started.
        finish();
    }
}
