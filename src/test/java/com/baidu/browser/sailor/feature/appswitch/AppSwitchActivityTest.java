/*
 * Drives AppSwitchActivity, which is started with the link to open in EXTRA_INTENT. The first test
 * registers an app for that link in Robolectric's package manager. It picks the app from the list,
 * ticks the "always" box and launches. It then checks that a second start opens the app at once.
 * The second test feeds DownloadStateListener a series of states and checks the progress bar, the
 * stored state and the install intent the download button starts.
 */
package com.baidu.browser.sailor.feature.appswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSwitchActivityTest {
    /**
     * Package of the fake app, compared with the package of each started intent.
     */
    private static final String READER = "com.example.reader";

    /**
     * The link the activity is asked to open; installReader registers its resolve entry for this
     * same intent.
     */
    private static Intent target() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.example.com/news"));
    }

    /**
     * Start intent for the activity, carrying target() as EXTRA_INTENT.
     */
    private static Intent start() {
        return new Intent(RuntimeEnvironment.getApplication(), AppSwitchActivity.class)
                .putExtra(Intent.EXTRA_INTENT, target());
    }

    /**
     * Installs the package and maps target() to a resolve entry labeled "Reader", so the activity
     * finds one app for the link.
     */
    private static void installReader() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = READER;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = READER;
        activity.name = READER + ".ReadActivity";
        activity.applicationInfo = app;
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = activity;
        info.nonLocalizedLabel = "Reader";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = READER;
        pkg.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(target(), info);
    }

    /** The chosen app opens the link; kept "always", it opens the next link without asking. */
    @Test
    public void chosenAppOpensTheLinkAndAlwaysSkipsTheChoice() {
        installReader();
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, start()).setup().get();
        ListView list = AppSwitchActivity.getAppListView(activity);
        // Gives the list a size before its rows are built and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // There are two rows though only one app is registered; the Reader entry sits at position
        // 1, as the title check below shows.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(
                activity.getResources().getIdentifier("appswitchListItemTitle", "id", activity.getPackageName()));
        assertEquals("Reader", title.getText().toString());
        // The launch button stays off until a row is chosen.
        assertFalse(AppSwitchActivity.getLaunchButton(activity).isEnabled());

        // Clicks position 1 with id 1, the Reader row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(AppSwitchActivity.getLaunchButton(activity).isEnabled());
        AppSwitchActivity.getAlwaysCheckBox(activity).setChecked(true);
        AppSwitchActivity.getLaunchButton(activity).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(READER, opened.getPackage());
        assertEquals("http://m.example.com/news", opened.getDataString());
        // Launching the chosen app also finishes the chooser.
        assertTrue(activity.isFinishing());

        // A new instance with the same start intent finishes at once and opens Reader, so the
        // "always" choice outlives the first activity.
        AppSwitchActivity next = Robolectric.buildActivity(AppSwitchActivity.class, start()).setup().get();
        assertTrue(next.isFinishing());
        assertEquals(READER, shadowOf(next).getNextStartedActivity().getPackage());
    }

    /** The browser's download shows its progress, and once done the button installs the package. */
    @Test
    public void downloadProgressThenInstall() {
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class, start()).setup().get();
        DownloadStateListener listener = new DownloadStateListener(activity);
        Bundle data = new Bundle();
        // 512 of 2048 bytes gives 512 × 100 / 2048 = 25, the progress checked below.
        data.putLong("download_filelength", 2048);
        data.putLong("download_transferredlength", 512);
        listener.onDownloadStateChanged(BdDownloadHelper.DownloadState.RUNNING, data);
        // The listener's updates show only after the main looper runs, so each state change is
        // followed by an idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, AppSwitchActivity.getProgressView(activity).getProgress());

        listener.onDownloadStateChanged(BdDownloadHelper.DownloadState.PAUSED, data);
        shadowOf(Looper.getMainLooper()).idle();
        // A paused download is kept as state 3.
        assertEquals(3, AppSwitchActivity.getDownloadState(activity));

        listener.onDownloadStateChanged(BdDownloadHelper.DownloadState.SUCCESS, data);
        shadowOf(Looper.getMainLooper()).idle();
        // A finished download turns the launch button on.
        assertTrue(AppSwitchActivity.getLaunchButton(activity).isEnabled());
        AppSwitchActivity.getDownloadButton(activity).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        // The download button then starts an install intent with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
