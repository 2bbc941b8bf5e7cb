/*
 * Turns a music list item and its separately fetched stream info into a playable Song. Metadata,
 * duration and images come from the MusicList item. onlineUrl and mFileLink both take the stream
 * url from MusicItemResponse. A hook in $ic can return a Song instead of the one built here.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.music;

import android.text.TextUtils;

import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class MusicConverter {
    public static Interceptable $ic;

    // Builds a song from a list item and its streaming info; the first album, singer and lyricist are used.
    public static Song convert(MusicList.Music item, MusicItemResponse.Music music) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeLL = interceptable.invokeLL(8824, null, item, music);
            if (invokeLL != null) {
                return (Song) invokeLL.objValue;
            }
        }
        Song song = new Song();
        List<MusicList.Music.AlbumInfo> albums = item.getAlbumInfo();
        // A null or empty album list leaves albumId, mAlbumImageLink and mAlbumName unset on the
        // Song.
        if (albums != null && albums.size() > 0) {
            MusicList.Music.AlbumInfo albumInfo = albums.get(0);
            song.albumId = albumInfo.getAlbumId();
            song.mAlbumImageLink = albumInfo.getAlbumUrl();
            song.mAlbumName = albumInfo.getAlbumName();
        }
        song.songId = item.getId();
        song.audioType = 1;
        // mFrom is 1 here and 2 in AudioConverter, so the two sources give different values.
        song.mFrom = 1;
        song.onlineUrl = music.getStreamingVedioUrl();
        song.mFileLink = music.getStreamingVedioUrl();
        song.mSongName = item.getName();
        if (item.getSingerName() != null && item.getSingerName().size() > 0) {
            song.mArtistName = item.getSingerName().get(0);
        }
        // Duration arrives as a string, so "215" becomes 215. An empty or null value is skipped,
        // and a non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(item.getDuration())) {
            song.mDuration = Integer.parseInt(item.getDuration());
        }
        if (item.getLyricist() != null && item.getLyricist().size() > 0) {
            song.lyricLink = item.getLyricist().get(0);
        }
        song.singerImageLink = item.getHeadImageUrl();
        return song;
    }
}
