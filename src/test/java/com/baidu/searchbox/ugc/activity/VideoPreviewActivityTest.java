/*
 * Checks that the video preview's finish button closes the page only when a network is connected.
 * With no active network, a click leaves the activity open. With Wi-Fi connected, a newly built
 * preview finishes with RESULT_OK and returns, under the "path" extra, the same path it was opened
 * with.
 */
package com.baidu.searchbox.ugc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void finishOnWifiHandsThePathBack_offlineThePageStays() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // As PublishActivity opens it for the chosen video.
        Intent intent = new Intent(app, VideoPreviewActivity.class)
                .putExtra("path", "/sdcard/DCIM/clip.mp4").putExtra("from", "publish");

        // A null active network info means no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Built after the network is set, so whatever the screen reads at creation and at the
        // click both see no network.
        VideoPreviewActivity offline = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        offline.findViewById(R.id.ugc_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.isFinishing());

        // Arguments are detailed state, network type Wi-Fi, subtype 0, available true and state
        // connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A second activity, built after the switch to Wi-Fi, since the offline one stays open.
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.ugc_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The result intent carries the path back under the same "path" key the opening intent
        // used.
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf(preview).getResultIntent().getStringExtra("path"));
    }
}
