package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DownloadEventReceiver (registered by DownloadNotifier on the home screen) and
 * VideoContinueReceiver (registered by DownloadActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEventReceiverTest {

    @After
    public void tearDown() {
        ToastUtils.cancel();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void downloadBeginBroadcastShowsTheStartToast() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.setupActivity(Activity.class);
        DownloadNotifier notifier = new DownloadNotifier(activity);
        notifier.registerDownloadReceiver();

        SearchBoxDownloadManager.getInstance(app).sendBeginMsg();
        shadowOf(Looper.getMainLooper()).idle();

        View toast = ToastUtils.getCurrentView();
        assertNotNull(toast);
        StringBuilder shown = new StringBuilder();
        texts(toast, shown);
        assertTrue(shown.toString(), shown.toString().contains(activity.getString(R.string.download_start_tip)));
        notifier.unregisterDownloadReceiver();
    }

    @Test
    public void videoContinueBroadcastOpensTheContinueScreen() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        // Android hands a receiver registered through an Activity that Activity as its context;
        // Robolectric hands it the application's ContextImpl (which refuses startActivity without
        // NEW_TASK), so the receiver the screen registered for the action gets it as Android does.
        Intent broadcast = new Intent("com.baidu.searchbox.download.VIDEO_CONTINUE");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(broadcast);
        assertTrue(receivers.contains(activity.mVideoContinueReceiver));
        activity.mVideoContinueReceiver.onReceive(activity, broadcast);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoContinueActivity.class.getName(), next.getComponent().getClassName());
    }
}
