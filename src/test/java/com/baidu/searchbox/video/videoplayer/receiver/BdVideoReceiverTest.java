package com.baidu.searchbox.video.videoplayer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.video.VideoLocalPlayActivity;
import com.baidu.searchbox.video.videoplayer.utils.PlaybackIntState;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The player's receiver, registered when a local video starts. */
@RunWith(RobolectricTestRunner.class)
public class BdVideoReceiverTest {

    @Test
    public void playingALocalVideoRegistersTheReceiverWhichIgnoresBroadcastsWhileThePlayerIsIdle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        File clip = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        // The player control outlives each test's Application; a receiver it registered with an
        // earlier one would keep it from registering here.
        if (VPlayerManager.getManager() != null) {
            VPlayerManager.getManager().receiver = null;
        }
        Robolectric.buildActivity(VideoLocalPlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, VideoLocalPlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.getBroadcastReceiver() instanceof BdVideoReceiver;
        }
        assertTrue(registered);

        // No engine prepares the file on this host, so the player stays idle and the battery level
        // is not taken over.
        PlaybackIntState.flagValue = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PlaybackIntState.flagValue);
    }

    @Test
    public void onWifiALocalVideoLeavesIdleAndTheReceiverTakesOverTheBatteryLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The host's default network has no type name, which the player's network check reads;
        // a device on Wi-Fi names it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        File clip = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        // The host's media player is told what the file holds, as a phone's decoder would find.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        if (VPlayerManager.getManager() != null) {
            VPlayerManager.getManager().receiver = null;
        }
        Robolectric.buildActivity(VideoLocalPlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, VideoLocalPlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The play request reached the engine wrapper with the file.
        assertFalse(VPlayerManager.getManager().getPlayer().isIdle());
        assertEquals(clip.getPath(), VPlayerManager.getManager().getPlayer().getVideoUrl());

        PlaybackIntState.flagValue = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, PlaybackIntState.flagValue);
    }
}
