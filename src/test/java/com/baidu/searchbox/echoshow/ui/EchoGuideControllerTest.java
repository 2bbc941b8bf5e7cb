package com.baidu.searchbox.echoshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EchoGuideControllerTest {

    @Before
    public void setUp() {
        // What SearchboxApplication does at start (the tests run a plain Application until it is
        // in the build); the app's other connectivity receivers read preferences through it.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    static class Recorder implements EchoGuideController.StateListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onConnectivityChanged() {
            events.add("connectivity");
        }

        @Override
        public void onChange(boolean plugged) {
            events.add(plugged ? "plugged" : "unplugged");
        }
    }

    private void broadcastConnectivity(Context context) {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastsReachListenersWhileRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        EchoGuideController controller = new EchoGuideController();
        Recorder recorder = new Recorder();
        controller.addListener(recorder);
        controller.addListener(recorder);

        controller.registerConnectivityReceiver(context);
        broadcastConnectivity(context);
        controller.unregisterConnectivityReceiver(context);
        broadcastConnectivity(context);

        assertEquals(1, recorder.events.size());
        assertEquals("connectivity", recorder.events.get(0));
    }

    @Test
    public void headsetCallbacksReportOnlyStateChanges() {
        EchoGuideController controller = new EchoGuideController();
        Recorder recorder = new Recorder();
        controller.addListener(recorder);

        controller.onHeadsetPlugged();
        controller.onHeadsetPlugged();
        controller.onHeadsetUnplugged();
        controller.onScoDisconnected();

        assertEquals(2, recorder.events.size());
        assertEquals("plugged", recorder.events.get(0));
        assertEquals("unplugged", recorder.events.get(1));
    }

    /** A Bluetooth headset that connects counts as a headset put on. */
    @Test
    public void bluetoothHeadsetConnectingReportsPlugged() {
        EchoGuideController controller = new EchoGuideController();
        Recorder recorder = new Recorder();
        controller.addListener(recorder);

        controller.onHeadsetConnected();

        assertTrue(controller.isHeadsetPlugged());
        assertEquals(1, recorder.events.size());
        assertEquals("plugged", recorder.events.get(0));
    }

    /** The read-aloud privacy notice shows more than one line of its message, the rest scrolling. */
    @Test
    public void privacyNoticeShowsMoreThanOneLineOfItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new EchoGuideController().showPrivacyDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView message = notice.findViewById(R.id.tts_privacy_text);
        View box = (View) message.getParent().getParent();
        assertTrue(message.getLineCount() > 1 && box.getHeight() >= 2 * message.getLineHeight());
    }

    /** The read-aloud privacy notice's Agree reads in the guide's text colour. */
    @Test
    public void privacyNoticeAgreeTakesTheGuideTextColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new EchoGuideController().showPrivacyDialog(activity);
        TextView agree = ShadowDialog.getLatestDialog().findViewById(R.id.positive_button);
        assertEquals(activity.getColor(R.color.tts_player_firstguidetext), agree.getCurrentTextColor());
    }
}
