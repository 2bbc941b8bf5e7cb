package com.baidu.searchbox.ugc.videocapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCaptureActivityTest {

    @Test
    public void albumLaunchShowsTheCamera_invalidDurationsCancel() {
        // As VideoChooseClickListener opens it from the album.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCaptureActivity.class)
                .putExtra("min_time", 3000).putExtra("max_time", 300000).putExtra("from", "album");
        VideoCaptureActivity activity = Robolectric.buildActivity(VideoCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VideoCaptureFragment"));

        intent.putExtra("max_time", 0);
        VideoCaptureActivity cancelled = Robolectric.buildActivity(VideoCaptureActivity.class, intent).create().get();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /** Turning the phone on its side turns the capture screen with it. */
    @Test
    public void turningThePhoneTurnsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCaptureActivity.class)
                .putExtra("min_time", 3000).putExtra("max_time", 300000).putExtra("from", "album");
        VideoCaptureActivity activity = Robolectric.buildActivity(VideoCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoCaptureFragment fragment = (VideoCaptureFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoCaptureFragment");
        fragment.orientationListener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
