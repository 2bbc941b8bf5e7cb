/*
 * Checks that AsLiteInvokerActivity, opened with the lite launch action, forwards to the installed
 * app's invoker activity with the launch action and the original extras, and that it finishes in
 * every case tested. liteLaunch builds the explicit intent both tests use, and packages are
 * installed through the package manager shadow so the activity's version check sees exactly the
 * PackageInfo given.
 */
package com.baidu.appsearch.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsLiteInvokerActivityTest {

    private static Intent liteLaunch() {
        Intent intent = new Intent("com.baidu.appsearch.extinvoker.LITELAUNCH");
        // setClass makes the intent explicit so buildActivity targets this activity while the
        // action stays the lite launch one.
        intent.setClass(RuntimeEnvironment.getApplication(), AsLiteInvokerActivity.class);
        // This extra is checked to arrive unchanged on the forwarded intent.
        intent.putExtra("id", "42");
        return intent;
    }

    @Test
    public void liteLaunchGoesOnToTheInstalledAppSearchWithItsExtras() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.baidu.appsearch";
        // A version code that leads to forwarding; the second test shows one less does not.
        pi.versionCode = 16783368;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);

        AsLiteInvokerActivity activity = Robolectric.buildActivity(AsLiteInvokerActivity.class, liteLaunch())
                .create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.appsearch.AppSearchInvokerActivity", next.getComponent().getClassName());
        assertEquals("com.baidu.appsearch.extinvoker.LAUNCH", next.getAction());
        assertEquals("42", next.getStringExtra("id"));
        // The activity finishes after forwarding instead of staying on screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherActionsAndOlderAppSearchDoNotLaunchTheApp() {
        Intent other = new Intent(Intent.ACTION_VIEW);
        other.setClass(RuntimeEnvironment.getApplication(), AsLiteInvokerActivity.class);
        AsLiteInvokerActivity activity = Robolectric.buildActivity(AsLiteInvokerActivity.class, other).create().get();
        // Another action starts nothing, yet the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.baidu.appsearch";
        // One below the first test's version code.
        pi.versionCode = 16783367;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        activity = Robolectric.buildActivity(AsLiteInvokerActivity.class, liteLaunch()).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Either nothing starts or something other than the launch action does; the test accepts
        // both.
        assertTrue(next == null
                || !"com.baidu.appsearch.extinvoker.LAUNCH".equals(next.getAction()));
        assertTrue(activity.isFinishing());
    }
}
