/*
 * Runnable that turns a JSON reply into a Song through Song.parseJson and hands that Song to the
 * listener held by the CurrentSongCallback it was built with.
 */
package com.baidu.searchbox.music.callback;

import android.text.TextUtils;

import com.baidu.searchbox.music.model.Song;

public class CurrentSongTask implements Runnable {
    public final String json;
    public final CurrentSongCallback callback;

    public CurrentSongTask(CurrentSongCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // A null or empty reply skips the listener entirely, so it gets no call rather than an
        // empty Song.
        if (!TextUtils.isEmpty(json)) {
            callback.listener.onResult(new Song().parseJson(json));
        }
    }
}
