/*
 * Launches the TTS player through PlayerInterfaceProxy.launchPlayer, then builds
 * SmartTtsPlayerActivity from the intent that call started. It checks the playback controls and
 * the help panel. The global context holder and the mini player singleton are reset inside the
 * test because this class has no setUp.
 */
package com.baidu.searchbox.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.music.callback.PlayerInterfaceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartTtsPlayerActivityTest {

    /** launchPlayer opens the TTS player; in TTS mode (1) there is no previous or next item. */
    @Test
    public void ttsModeDisablesPreviousAndNextAndHelpOpensTheHelpPanel() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        // Clears the mini player singleton so that one built under another test's application is
        // not reused here.
        ReflectionHelpers.setStaticField(MiniPlayerView.class, "sInstance", null);
        // launchPlayer only starts an activity, so the intent is read from the application's queue
        // and built explicitly.
        PlayerInterfaceProxy.launchPlayer(app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SmartTtsPlayerActivity.class.getName(), started.getComponent().getClassName());

        SmartTtsPlayerActivity activity = Robolectric.buildActivity(SmartTtsPlayerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.music_previous).isEnabled());
        assertFalse(activity.findViewById(R.id.music_next).isEnabled());

        FrameLayout root = activity.findViewById(R.id.smart_tts_player_root_view);
        // The child count before the click is the baseline; the help panel is expected as one more
        // child at that index, the end of the list.
        int before = root.getChildCount();
        activity.findViewById(R.id.music_tts_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a panel added through a posted message appear before the count is
        // compared.
        assertEquals(before + 1, root.getChildCount());
        assertEquals(View.VISIBLE, root.getChildAt(before).getVisibility());
    }
}
