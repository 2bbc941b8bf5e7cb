/*
 * Runnable wrapper that scrolls the playlist so the current song is shown at the top when it runs.
 */
package com.baidu.searchbox.music;

public class MusicPlayListRefreshTask implements Runnable {
    public final MusicPlayListView playList;

    public MusicPlayListRefreshTask(MusicPlayListView list) {
        this.playList = list;
    }

    @Override
    public void run() {
        playList.scrollCurrentSongToTop();
    }
}
