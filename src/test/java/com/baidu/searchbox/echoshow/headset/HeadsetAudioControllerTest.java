/*
 * Starts HeadsetAudioController's monitoring, sends wired-headset and Bluetooth broadcasts through
 * the application context, and checks the exact sequence of callbacks a RecordingListener writes
 * into the events list. Looper idles deliver the queued broadcasts. stopMonitoring comes before a
 * final broadcast in the plug test, to show nothing arrives after it. The Bluetooth test also
 * reads controller.manager.scoConnected after SCO updates.
 */
package com.baidu.searchbox.echoshow.headset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;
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
    /**
     * JUnit builds a fresh test instance for each method, so each test starts with an empty list;
     * RecordingListener appends callback names in call order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The instance is not kept; only what its constructor does with the application matters
        // here.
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
        // This plug broadcast has no state extra, and the expected list shows it adds neither
        // plugged nor unplugged.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // Delivers the three queued plug broadcasts before monitoring stops.
        shadowOf(Looper.getMainLooper()).idle();
        controller.stopMonitoring();
        // Sent after stopMonitoring; the expected list of two events shows it is not delivered.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("plugged", "unplugged"), events);
    }

    /** HeadsetBroadcastReceiver's Bluetooth branches: SCO errors and the adapter going off count as disconnects. */
    @Test
    public void bluetoothBroadcastsReportScoAndHeadsetStates() {
        HeadsetAudioController controller = new HeadsetAudioController();
        controller.addListener(new RecordingListener());
        controller.startMonitoring();

        context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the connected update is delivered, the manager's SCO flag is set.
        assertTrue(controller.manager.scoConnected);
        // An SCO error counts as "sco off" and clears the flag, as the later assertFalse checks.
        context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR));
        context.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED));
        // Adapter STATE_ON adds no event; only the STATE_OFF broadcast after it yields
        // "disconnected".
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        controller.stopMonitoring();

        assertFalse(controller.manager.scoConnected);
        // Five Bluetooth broadcasts give four events, because the adapter turning on reports
        // nothing.
        assertEquals(Arrays.asList("sco on", "sco off", "connected", "disconnected"), events);
    }

    /**
     * An inner (non-static) class, so it can append to the test's events list; "noisy" is recorded
     * but neither test expects it.
     */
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
