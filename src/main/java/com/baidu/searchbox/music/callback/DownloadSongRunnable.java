/*
 * Delivers a getDownloadSong result to the consumer held by a GetDownloadSongCallback, turning the
 * response text into a Song; that callback posts it to the UI thread.
 */
package com.baidu.searchbox.music.callback;

import android.text.TextUtils;

import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.Interceptable;

public class DownloadSongRunnable implements Runnable {
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;
    public final GetDownloadSongCallback parent;
    public final String responseJson;

    public DownloadSongRunnable(GetDownloadSongCallback parent, String responseJson) {
        this.parent = parent;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31537, this) != null) {
            return;
        }
        // With no consumer, the result is dropped.
        if (parent.songConsumer != null) {
            if (!TextUtils.isEmpty(responseJson)) {
                parent.songConsumer.onResult(new Song().parseJson(responseJson));
            } else {
                Song song = new Song();
                song.songId = parent.downloadName;
                parent.songConsumer.onResult(song);
            }
        }
    }
}
