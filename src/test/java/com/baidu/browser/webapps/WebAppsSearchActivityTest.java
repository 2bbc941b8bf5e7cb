/*
 * Follows the web-app shortcut path. WebAppsStartActivity receives the start action with a URL and
 * a name, and forwards to a WebAppsSearchActivity variant that the manifest declares. That screen
 * then shows the name on its splash. A second test reads the manifest entries of the six numbered
 * variants and requires each to be singleTask with an affinity of its own.
 */
package com.baidu.browser.webapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.webapps.WebAppsStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WebAppsSearchActivityTest {

    @Test
    public void shortcutOpensItsWebAppScreenWithTheAppNameOnTheSplash() throws Exception {
        Intent shortcut = new Intent("com.baidu.searchbox.browser.webapps.WebappManager.ACTION_START_WEBAPP");
        // Setting the package keeps the implicit action inside this app.
        shortcut.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        shortcut.putExtra("key_url", "http://app.example/");
        shortcut.putExtra("com.baidu.searchbox.browser.webapp_name", "Example App");
        Activity start = Robolectric.buildActivity(WebAppsStartActivity.class, shortcut).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // startsWith accepts any numbered subclass, because each subclass name extends the base
        // class name.
        assertTrue(next.getComponent().getClassName().startsWith(WebAppsSearchActivity.class.getName()));
        // A non-null resolution shows that the chosen class is declared in the manifest.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0) != null);

        // The started component is known only at run time, so its class is loaded by name to build
        // that exact activity.
        @SuppressWarnings("unchecked")
        Class<? extends WebAppsSearchActivity> screen =
                (Class<? extends WebAppsSearchActivity>) Class.forName(next.getComponent().getClassName());
        WebAppsSearchActivity activity = Robolectric.buildActivity(screen, next).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.webapp_splash_screen_name);
        assertEquals("Example App", name.getText().toString());
    }

    @Test
    public void eachOfTheSixWebAppScreensRunsInATaskOfItsOwn() throws Exception {
        Class<?>[] screens = {WebAppsSearchActivity1.class, WebAppsSearchActivity2.class,
                WebAppsSearchActivity3.class, WebAppsSearchActivity4.class,
                WebAppsSearchActivity5.class, WebAppsSearchActivity6.class};
        Set<String> tasks = new HashSet<>();
        for (Class<?> screen : screens) {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
            tasks.add(info.taskAffinity);
        }
        // Six distinct affinities mean no two screens share a task.
        assertEquals(6, tasks.size());
        // An activity's affinity defaults to the package name, so its absence shows none of the
        // screens joins the app's main task.
        assertTrue(!tasks.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
