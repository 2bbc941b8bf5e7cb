package com.baidu.disasterrecovery;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.searchbox.appframework.ActivityLifecycleObserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Traces the activities' lifecycle into activitytrace.txt in the files folder, one line a step
 * ("time Activity step"), so the steps before a crash can be read afterwards. The app starts each
 * run with an empty trace.
 */
public class ActivityTraceCallback extends ActivityLifecycleObserver {
    static final String TRACE_FILE = "activitytrace.txt";

    private void trace(Activity activity, String step) {
        File file = new File(activity.getApplicationContext().getFilesDir(), TRACE_FILE);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(System.currentTimeMillis() + " " + activity.getClass().getName() + " " + step + "\n");
        } catch (IOException e) {
            // tracing is best effort
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trace(activity, "created");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trace(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        trace(activity, "paused");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        trace(activity, "destroyed");
    }
}
