package com.baidu.searchbox.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // The mini player bar and the music adapter are singletons; ones made under an earlier test's Application are dropped.
        ReflectionHelpers.setStaticField(MiniPlayerView.class, "sInstance", null);
        ReflectionHelpers.setStaticField(com.baidu.searchbox.music.adapter.MusicAdapter.class, "instance", null);
    }

    /** Opening a local audio file while the music plugin is not installed offers to install it. */
    @Test
    public void openingAnAudioFileOffersTheMusicPluginInstall() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(song));
        view.setType("audio/mpeg");
        view.setDataAndType(Uri.fromFile(song), "audio/mpeg");
        assertEquals(MusicActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);

        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aMissingFileClosesThePlayer() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///nowhere/none.mp3"));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A view intent with a bare path (no scheme) is an invalid path too: the player closes. */
    @Test
    public void aPathWithoutSchemeClosesThePlayer() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("/nowhere/none.mp3"));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** An audio file opens the song page; the list button opens the playlist panel over it. */
    @Test
    public void anAudioFileShowsItsSongPageAndTheListButtonOpensThePlaylist() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/mpeg");
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View image = activity.findViewById(R.id.music_image);
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.music_play_pause).getHeight() > 0);

        activity.findViewById(R.id.music_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = activity.findViewById(R.id.music_playlist_rv);
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0);
        TextView title = activity.findViewById(R.id.music_playlist_title);
        assertEquals("Playlist", title.getText().toString());
        assertTrue(title.getWidth() > 0);
    }

    /** Restored with its song list (after the system ended the process), the playlist shows each song as a row whose title reads on it. */
    @Test
    public void aRestoredPlaylistShowsEachSongAsARowWhoseTitleReadsOnIt() {
        com.baidu.searchbox.music.model.Song song = new com.baidu.searchbox.music.model.Song();
        song.mSongName = "Song one";
        android.os.Bundle saved = new android.os.Bundle();
        saved.putInt("mode_key", 2);
        saved.putSerializable("song_list", new java.util.ArrayList<>(java.util.Collections.singletonList(song)));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.music_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = com.baidu.searchbox.home.fragment.AttentionFragmentTest.findText(activity.findViewById(R.id.music_playlist_rv), "Song one");
        int back = ((android.graphics.drawable.GradientDrawable) ((View) title.getParent()).getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(title.getWidth() > 0 && android.support.v4.graphics.ColorUtils.calculateContrast(title.getCurrentTextColor(), back) > 3);
    }

    /** Play on a mobile network first asks; the dialog's Play anyway reads (its text is not transparent). */
    @Test
    public void playOnAMobileNetworkAsksWithAVisiblePlayAnyway() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.os.Bundle saved = new android.os.Bundle();
        saved.putInt("mode_key", 2);
        saved.putSerializable("song_list", new java.util.ArrayList<>(java.util.Collections.singletonList(new com.baidu.searchbox.music.model.Song())));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup(saved).get();
        activity.findViewById(R.id.music_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(BoxActivityDialog.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        BoxActivityDialog dialog = Robolectric.buildActivity(BoxActivityDialog.class, started).setup().get();
        TextView play = dialog.findViewById(com.baidu.searchbox.aps.base.utils.ResourceUtils.getHostIdId("aps_base_positive_button"));
        assertEquals("Play anyway", play.getText().toString());
        assertTrue(android.graphics.Color.alpha(play.getCurrentTextColor()) > 0);
    }
}
