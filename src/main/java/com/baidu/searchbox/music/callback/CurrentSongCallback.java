package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.music.model.Song;

/**
 * Stores the reported song on the player and notifies listeners of the song and its duration.
 */
public class CurrentSongCallback implements ResultCallback {
    public final MusicPlayer player;

    public CurrentSongCallback(MusicPlayer player) {
        this.player = player;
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
}
