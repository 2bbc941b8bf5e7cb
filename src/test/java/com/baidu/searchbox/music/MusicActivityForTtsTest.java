package com.baidu.searchbox.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityForTtsTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // The mini player bar is a singleton; one made under an earlier test's Application is dropped.
        ReflectionHelpers.setStaticField(MiniPlayerView.class, "sInstance", null);
    }

    /** The mini player's full-screen button opens this screen with the playlist mode (2). */
    @Test
    public void playlistModeShowsInfoAndLyricsPagesWithOneDotEach() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivityForTts.class);
        intent.putExtra("mode_key", 2);
        MusicActivityForTts activity = Robolectric.buildActivity(MusicActivityForTts.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        ViewPager pager = activity.findViewById(R.id.music_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = activity.findViewById(R.id.music_dot_container);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(activity.findViewById(R.id.music_tts_setting).isEnabled());
        assertTrue(pager.getWidth() > 0 && pager.getHeight() > 0);

        // The play list is inflated over the screen when it is opened.
        assertTrue(activity.findViewById(R.id.music_listview) == null);
        activity.clickPlaylist();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View list = activity.findViewById(R.id.music_listview);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
    }

    /** The mini player as the home bar's read-aloud tab shows it, voice commands on and no headset: its tip shows whole, left of the voice settings button. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theMiniPlayersNoHeadsetTipStaysLeftOfItsVoiceSettingsButton() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MiniPlayerView.showInActivity(activity, false, 0);
        MiniPlayerView player = MiniPlayerView.getInstance();
        try {
            player.refreshGuideTip(MusicConstant.GuideShowOrigin.HEADSET);
            shadowOf(Looper.getMainLooper()).idle();
            int[] tip = new int[2];
            int[] settings = new int[2];
            player.noHeadsetTipView.getLocationOnScreen(tip);
            player.findViewById(R.id.mini_voicesettings).getLocationOnScreen(settings);
            assertEquals(activity.getString(R.string.echo_guide_noheadset_bubble), player.noHeadsetTipView.getText().toString());
            assertTrue(player.noHeadsetTipView.isShown() && player.noHeadsetTipView.getLayout().getEllipsisCount(0) == 0);
            assertTrue(tip[0] + player.noHeadsetTipView.getWidth() <= settings[0]);
        } finally {
            player.release();
            MiniPlayerView.miniWidthDp = 77;
        }
    }

    @Test
    public void anIntentWithoutModeClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivityForTts.class);
        MusicActivityForTts activity = Robolectric.buildActivity(MusicActivityForTts.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
