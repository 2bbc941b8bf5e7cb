/*
 * Opens the PDF viewer activity for a local PDF while the device is on Wi-Fi. It checks that the
 * viewer finishes, that the plugin center is started, and that a load-failed dialog follows. The
 * test initialises the plugin manager, fakes a connected Wi-Fi network and creates the activity
 * without resuming it. It then drains the main looper and collects every activity started on the
 * application.
 */
package com.baidu.searchbox.plugins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.center.ui.center.PluginCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginPaperViewerActivityTest {

    private static Intent viewPdf(Application app) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An explicit VIEW intent with a file URI and the PDF MIME type.
        intent.setDataAndType(Uri.parse("file:///sdcard/Download/report.pdf"), "application/pdf");
        intent.setClass(app, PluginPaperViewerActivity.class);
        return intent;
    }

    @Test
    public void pdfOnWifiOpensThePluginCenterToInstallTheViewer() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo fakes an active, connected Wi-Fi network, so the activity sees Wi-Fi
        // when it checks connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Only create() runs; the looper idle that follows carries out the work it posted.
        PluginPaperViewerActivity viewer = Robolectric.buildActivity(PluginPaperViewerActivity.class, viewPdf(app))
                .create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
        // The plugin center opens for the install; with no plugin host the install fails and
        // the load-failed dialog follows.
        List<String> started = new ArrayList<>();
        // getNextStartedActivity pops one intent at a time, so the loop drains the whole queue of
        // starts in order.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        // The list itself is the failure message, showing which activities were started instead.
        assertTrue(started.toString(), started.contains(PluginCenterActivity.class.getName()));
        assertTrue(started.toString(), started.contains(BoxActivityDialog.class.getName()));
    }
}
