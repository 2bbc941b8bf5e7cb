package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

/**
 * The current song, both ways it travels: as the music plugin's answer to MusicManager (a code and
 * the song's JSON, handed to the listener on the UI thread) and as the song MusicPlayer asked for
 * (stored on the player, whose listeners hear of the song and its duration).
 */
public class CurrentSongCallback implements ResultCallback, InvokeCallback {

    public final MusicPlayer player;
    public final MusicManager manager;
    public final ResultCallback listener;

    public CurrentSongCallback(MusicPlayer player) {
        this.player = player;
        this.manager = null;
        this.listener = null;
    }

    public CurrentSongCallback(MusicManager manager, ResultCallback listener) {
        this.player = null;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(Object o) {
        handleCurrentSong((Song) o);
    }

    public void handleCurrentSong(Song song) {
        if (MusicPlayer.DEBUG) Log.d("MusicPlayer", "getCurrentSong =" + song);

        // A null result changes nothing.
        if (song != null) {
            MusicPlayer.setCurrentSong(player, song);
            player.notifyCurrentSongChanged();
            // A zero or negative duration keeps the earlier duration and sends no duration notice.
            if (song.mDuration > 0) {
                MusicPlayer.setDuration(player, song.mDuration);
                player.notifyDurationChanged();
            }
        }
    }

    @Override
    public void onResult(int i, String s) {
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getCurrentSong i: " + i + " s: " + s);
        }
        // Only code 0 is acted on, by posting a CurrentSongTask through Utility.runOnUiThread; the
        // listener never hears of other codes.
        if (i == 0) {
            Utility.runOnUiThread(new CurrentSongTask(this, s));
        }
    }
}
