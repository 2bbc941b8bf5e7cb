package com.baidu.searchbox.echoshow.headset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetAudioControllerTest {
    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        context = RuntimeEnvironment.getApplication();
    }

    /** The monitoring controller's receiver hands plug broadcasts to its listeners until it stops. */
    @Test
    public void headsetPlugBroadcastsReachTheListenerWhileMonitoring() {
        HeadsetAudioController controller = new HeadsetAudioController();
        controller.addListener(new RecordingListener());
        controller.startMonitoring();

        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        controller.stopMonitoring();
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("plugged", "unplugged"), events);
    }

    private class RecordingListener implements HeadsetListener {
        @Override public void onHeadsetConnected() { events.add("connected"); }
        @Override public void onHeadsetDisconnected() { events.add("disconnected"); }
        @Override public void onScoDisconnected() { events.add("sco off"); }
        @Override public void onScoConnected() { events.add("sco on"); }
        @Override public void onHeadsetPlugged() { events.add("plugged"); }
        @Override public void onHeadsetUnplugged() { events.add("unplugged"); }
        @Override public void onAudioBecomingNoisy() { events.add("noisy"); }
    }
}
