/*
 * Callback that receives a song list result along with the caller's tag, the mode, a return code
 * and an error message.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.music.model.Song;

import java.util.ArrayList;

public interface MusicDataCallback {
    void onMusicResult(String tag, int mode, int retCode, ArrayList<Song> songList,
                       String errorMsg);
}
