// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.ma;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the megapp plugin host's base activity of plugin packages (outside code). It keeps
 * the lifecycle callbacks the app registers; with no plugin loaded, no plugin activity reports to
 * them.
 */
public class MAActivity extends Activity {
    private static ActivityLifecycleCallbacks sCallbacks;

    public static void setActivityLifecycleCallbacks(ActivityLifecycleCallbacks callbacks) {
        sCallbacks = callbacks;
    }

    public interface ActivityLifecycleCallbacks {
        void onActivityCreated(Activity activity, Bundle bundle);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle bundle);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }
}
