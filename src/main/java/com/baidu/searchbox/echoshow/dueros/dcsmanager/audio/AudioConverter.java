/*
 * Turns one audio entry into a playable Song. Descriptive fields come from the first argument, and
 * both link fields come from the second argument's default play url. A hook in $ic may supply a
 * Song before any of this runs.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.audio;

import android.text.TextUtils;

import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AudioConverter {
    public static Interceptable $ic;

    // Builds a song from the audio's metadata and the play url of the second audio.
    public static Song convert(AudioList.Audio model, AudioList.Audio play) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is returned as is, and no Song is built here.
            invokeLL = interceptable.invokeLL(8740, null, model, play);
            if (invokeLL != null) {
                return (Song) invokeLL.objValue;
            }
        }
        Song song = new Song();
        song.albumId = model.getAlbumId();
        song.mAlbumName = model.getAlbumName();
        song.songId = model.getId();
        song.audioType = 1;
        // mFrom is 2 here and 1 in MusicConverter, so songs from the two converters carry
        // different values.
        song.mFrom = 2;
        song.onlineUrl = play.getDefaultPlayUrl();
        song.mFileLink = play.getDefaultPlayUrl();
        song.mSongName = model.getTrackTitle();
        // A null or empty duration leaves mDuration at its default. A non-numeric one makes
        // Integer.parseInt throw NumberFormatException, which nothing here catches.
        if (!TextUtils.isEmpty(model.getDuration())) {
            song.mDuration = Integer.parseInt(model.getDuration());
        }
        song.singerImageLink = model.getValidCoverUrl();
        return song;
    }
}
