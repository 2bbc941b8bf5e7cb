package com.baidu.searchbox.feed.tts.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.player2.TtsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTTSServiceTest {

    /** Records the playback events in the order they come. */
    static class Events implements TtsPlaybackListener {
        final List<String> seen = new ArrayList<>();
        public void onStoppedInternally() { seen.add("internalStop"); }
        public void onStart() { seen.add("start"); }
        public void onPause() { seen.add("pause"); }
        public void onResume() { seen.add("resume"); }
        public void onInterrupt() { seen.add("interrupt"); }
        public void onStopped(int reason) { seen.add("stop" + reason); }
    }

    private FeedTTSService service;

    @Before
    public void setUp() {
        FeedTTSController.sInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FeedTTSService.class);
        assertNotNull(app.getPackageManager().resolveService(bind, 0));
        // Android makes the declared service and hands its binder to the controller's connection.
        service = Robolectric.buildService(FeedTTSService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FeedTTSService.class), service.onBind(bind));
    }

    private static TtsData text(String id, String words) {
        TtsData data = new TtsData();
        data.ttsId = id;
        data.data = words;
        data.voiceType = 0;
        return data;
    }

    @Test
    public void speechQueuedBeforeTheBindPlaysOnConnectAndPausesForAShortFocusLoss() {
        FeedTTSController controller = FeedTTSController.getInstance();
        Events events = new Events();
        controller.registerPlayerListener(events);
        controller.speak(text("n1", "first news"));
        assertEquals(0, controller.getPlayerStatus());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TTSPlayer.STATE_SPEAK, controller.getPlayerStatus());
        assertEquals("[start]", events.seen.toString());

        // Another app takes the audio focus for a while, then gives it back.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(TTSPlayer.STATE_PAUSE, controller.getPlayerStatus());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(TTSPlayer.STATE_SPEAK, controller.getPlayerStatus());

        // A lasting loss stops the speech with reason 1, and a later gain does not restart it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(TTSPlayer.STATE_STOP, controller.getPlayerStatus());
        assertEquals("[start, pause, resume, stop1]", events.seen.toString());
    }

    @Test
    public void aListenerRemovedBeforeTheBindGetsNoEvents() {
        FeedTTSController controller = FeedTTSController.getInstance();
        Events events = new Events();
        controller.registerPlayerListener(events);
        controller.unregisterPlayerListener(events);
        controller.speak(text("n1", "first news"));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TTSPlayer.STATE_SPEAK, controller.getPlayerStatus());
        assertEquals("[]", events.seen.toString());
    }

    @Test
    public void aShortFocusLossWhilePausedMakesTheNextSpeakAskForFocusAgain() {
        FeedTTSController controller = FeedTTSController.getInstance();
        controller.speak(text("n1", "first news"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        assertEquals(TTSPlayer.STATE_PAUSE, controller.getPlayerStatus());

        // Another app takes the audio focus for a while; the user then plays the next news.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager.AudioFocusRequest lost = shadowOf(audio).getLastAudioFocusRequest();
        lost.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        controller.speak(text("n2", "second news"));
        assertNotSame(lost, shadowOf(audio).getLastAudioFocusRequest());
    }
}
