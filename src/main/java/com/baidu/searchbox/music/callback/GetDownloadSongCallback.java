/*
 * Handles the result of a getDownloadSong request: for status 0 or -1 it passes the response
 * string to a DownloadSongRunnable on the UI thread, which builds a Song and hands it to
 * songConsumer.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class GetDownloadSongCallback implements InvokeCallback {
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;
    public final MusicManager manager;
    public final ResultCallback songConsumer;
    /**
     * Used as the fallback songId when the response text is empty.
     */
    public final String downloadName;

    public GetDownloadSongCallback(MusicManager manager, ResultCallback songConsumer,
                                   String downloadName) {
        this.manager = manager;
        this.songConsumer = songConsumer;
        this.downloadName = downloadName;
    }

    @Override
    public void onResult(int i, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31535, this, i, s) != null) {
            return;
        }
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getDownloadSong i: " + i + " s: " + s);
        }
        // Only codes 0 and -1 reach the consumer; for any other code songConsumer is never called.
        if (i == 0 || i == -1) {
            Utility.runOnUiThread(new DownloadSongRunnable(this, s));
        }
    }
}
