/*
 * Registers the media button receiver through VoiceSearchInvokerImpl and sends three
 * ACTION_MEDIA_BUTTON broadcasts aimed at MediaButtonReceiver. It then collects the PLAYER_ORDER
 * extras of the broadcasts the receiver sends out under its own action.
 */
package com.baidu.mms.voicesearch.invoke.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.invoke.VoiceSearchInvokerImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonReceiverTest {

    /** The registered receiver turns media keys into player orders; a key down alone does nothing. */
    @Test
    public void mediaKeysBecomePlayerOrders() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceSearchManager.setContext(app);
        VoiceSearchInvokerImpl.registerMediaButtonReceiver((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));

        // NEXT arrives as a down then an up; only the up produces an order, so this pair yields
        // one PLAY_NEXT.
        app.sendBroadcast(mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        app.sendBroadcast(mediaKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        app.sendBroadcast(mediaKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> orders = new ArrayList<>();
        // getBroadcastIntents also holds the three key broadcasts the test sent, so the action
        // filter keeps only the receiver's output.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.baidu.changting.MEDIABUTTON".equals(sent.getAction())) {
                orders.add(sent.getStringExtra("PLAYER_ORDER"));
            }
        }
        List<String> expected = new ArrayList<>();
        expected.add("PLAY_NEXT");
        expected.add("PLAY_PREVIOUS");
        // The list order matters: next before previous, matching the order in which the up events
        // were sent.
        assertEquals(expected, orders);
    }

    private static Intent mediaKey(int action, int keyCode) {
        // setClassName makes each broadcast explicit to MediaButtonReceiver, and the KeyEvent
        // travels in EXTRA_KEY_EVENT.
        return new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setClassName(RuntimeEnvironment.getApplication(), MediaButtonReceiver.class.getName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
    }
}
