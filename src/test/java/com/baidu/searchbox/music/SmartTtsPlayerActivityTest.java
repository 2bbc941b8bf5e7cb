package com.baidu.searchbox.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.animation.TtsCardSwitcher;
import com.baidu.searchbox.echoshow.card.FeedNoImageCardView;
import com.baidu.searchbox.music.callback.PlayerInterfaceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartTtsPlayerActivityTest {

    /** A state saved while the play stack was empty restores, and the page closes as for no mode. */
    @Test
    public void aStateSavedWithAnEmptyStackRestores() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        ReflectionHelpers.setStaticField(MiniPlayerView.class, "sInstance", null);
        PlayerInterfaceProxy.launchPlayer(app, 1);
        android.os.Bundle saved = new android.os.Bundle();
        saved.putParcelableArrayList("echoStackKey", new java.util.ArrayList<android.os.Parcelable>());
        SmartTtsPlayerActivity activity = Robolectric.buildActivity(SmartTtsPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup(saved).get();
        assertTrue(activity.isFinishing());
    }

    /** launchPlayer opens the TTS player; in TTS mode (1) there is no previous or next item. */
    @Test
    public void ttsModeShowsItsPagerEarphoneGuideHelpThatClosesAndItsSettingsPanel() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        ReflectionHelpers.setStaticField(MiniPlayerView.class, "sInstance", null);
        PlayerInterfaceProxy.launchPlayer(app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SmartTtsPlayerActivity.class.getName(), started.getComponent().getClassName());

        SmartTtsPlayerActivity activity = Robolectric.buildActivity(SmartTtsPlayerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.music_previous).isEnabled());
        assertFalse(activity.findViewById(R.id.music_next).isEnabled());

        View pager = activity.findViewById(R.id.music_viewpager);
        assertTrue(pager.getWidth() > 0 && pager.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.music_play_pause).getHeight() > 0);

        // With no earphones plugged in, a tap on the no-headset layer shows the guide's title and message.
        activity.findViewById(R.id.music_tts_noheadset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.string.tts_player_firstguide_title, R.string.tts_player_firstguide_message}) {
            android.widget.TextView text = com.baidu.searchbox.home.fragment.AttentionFragmentTest.findText(
                    guide.getWindow().getDecorView(), app.getString(id));
            assertTrue(text != null && text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        }
        guide.dismiss();

        FrameLayout root = activity.findViewById(R.id.smart_tts_player_root_view);
        int before = root.getChildCount();
        activity.findViewById(R.id.music_tts_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, root.getChildCount());
        View help = root.getChildAt(before);
        assertEquals(View.VISIBLE, help.getVisibility());
        ViewGroup tips = help.findViewById(R.id.music_tip_list);
        View lastTip = tips.getChildAt(tips.getChildCount() - 1);
        Rect shown = new Rect();
        assertTrue(tips.getChildCount() >= 3 && lastTip.getGlobalVisibleRect(shown)
                && shown.height() == lastTip.getHeight() && shown.height() > 0);
        View close = help.findViewById(R.id.close_button);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, help.getVisibility());

        activity.findViewById(R.id.music_tts_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.settingPanelManager.isShowing());
        RadioGroup voices = activity.settingPanelManager.voiceRadioGroup;
        assertTrue(voices.isShown() && voices.getWidth() > 0 && voices.getHeight() > 0);
        assertTrue(voices.getCheckedRadioButtonId() != View.NO_ID);
    }

    /** A card flipped in turns about its own lower edge: it is measured at a width, and the pivot is its laid-out height. */
    @Test
    public void flippedInCardPivotsAtItsLaidOutHeight() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        SmartTtsPlayerActivity activity = Robolectric.buildActivity(SmartTtsPlayerActivity.class).setup().get();
        TtsCardSwitcher switcher = activity.cardSwitcher;
        FeedNoImageCardView first = new FeedNoImageCardView(activity);
        FeedNoImageCardView second = new FeedNoImageCardView(activity);
        first.mTitle.setText("Weather");
        second.mTitle.setText("News");
        switcher.switchCard(0, first, false, true);
        switcher.switchCard(1, second, false, true);
        // The card is measured when it is attached, before layout, and the flip takes its pivot from that.
        assertTrue(second.getMeasuredWidth() > 0);
        float pivotY = second.getPivotY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(second.getHeight() > 0);
        assertEquals(second.getHeight(), pivotY, 0.5f);
    }
}
