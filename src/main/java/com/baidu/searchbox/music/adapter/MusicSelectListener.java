/*
 * Result callback that takes the chosen song, stores it in MusicAdapter's static currentSong, and
 * asks the owning adapter to check that song's download status.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.music.callback.ResultCallback;
import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.Interceptable;

public class MusicSelectListener implements ResultCallback {
    public static Interceptable $ic;
    public final MusicAdapter owner;

    public MusicSelectListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to Song, so a non-null object of another type throws
        // ClassCastException, while null passes through as a null song.
        onMusicSelected((Song) result);
    }

    public void onMusicSelected(Song song) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31321, this, song) == null) {
            // The static field is written before checkDownload, so anything that call triggers
            // reads the new song; because it is static, every adapter shares it.
            MusicAdapter.currentSong = song;
            owner.checkDownload(song);
        }
    }
}
