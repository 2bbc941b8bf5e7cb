package com.baidu.cyberplayer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlayerTest {
    private static final String URL = "http://127.0.0.1/video.mp4";

    @Test
    public void startFromIdlePreparesThenPlaysFromTheRequestedPositionUntilCompletion() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse(URL), new java.util.HashMap<String, String>()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        AndroidPlayer player = new AndroidPlayer(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        player.setPreparedListener(p -> events.add("prepared"));
        player.setCompletionListener(p -> events.add("completed"));
        player.setDataSource(URL);
        // Before preparation the seek is only remembered.
        player.seekTo(15000);
        player.start();
        assertTrue(player.isPlaying());

        ShadowLooper.idleMainLooper();
        assertEquals(3, player.getPlayerState());
        assertEquals(60000, player.getDuration());
        assertEquals(15000, player.getCurrentPosition());

        ShadowMediaPlayer shadow = Shadow.extract(player.mediaPlayer);
        shadow.invokeCompletionListener();
        assertEquals(0, player.getPlayerState());
        assertEquals(60000, player.getCurrentPosition());
        assertEquals(2, events.size());
        assertEquals("completed", events.get(1));
    }

    @Test
    public void anErrorReturnsToIdleAndTheNextStartPreparesAgain() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse(URL), new java.util.HashMap<String, String>()),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        AndroidPlayer player = new AndroidPlayer(RuntimeEnvironment.getApplication());
        final int[] errors = new int[1];
        player.setErrorListener((p, what, extra) -> {
            errors[0] = what;
            return true;
        });
        player.setDataSource(URL);
        player.start();
        ShadowLooper.idleMainLooper();
        assertEquals(3, player.getPlayerState());

        ShadowMediaPlayer shadow = Shadow.extract(player.mediaPlayer);
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(MediaPlayer.MEDIA_ERROR_SERVER_DIED, errors[0]);
        assertEquals(0, player.getPlayerState());

        player.start();
        assertEquals(1, player.getPlayerState());
    }

    @Test
    public void anErrorWhilePreparingAfterStartIsNotReportedAsPlaying() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse(URL), new java.util.HashMap<String, String>()),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        AndroidPlayer player = new AndroidPlayer(RuntimeEnvironment.getApplication());
        player.setErrorListener((p, what, extra) -> true);
        player.setDataSource(URL);
        player.start();
        assertEquals(1, player.getPlayerState());

        ShadowMediaPlayer shadow = Shadow.extract(player.mediaPlayer);
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(0, player.getPlayerState());
        assertFalse(player.isPlaying());
    }
}
