/*
 * Passes music search results on. Each result callback is wrapped as it is into a PlayListParams
 * event and posted on RxBus, where any subscribers can receive it.
 */
package com.baidu.browser.explore;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.music.MusicDataCallback;
import com.baidu.searchbox.music.PlayListParams;
import com.baidu.searchbox.music.model.Song;

import java.util.ArrayList;

public class MusicEventListener implements MusicDataCallback {
    public final BdExploreView exploreView;

    public MusicEventListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public void onMusicResult(String querySite, int startIndex, int resultLength, ArrayList<Song> resultSongList, String dft) {
        RxBus.post(new PlayListParams(querySite, startIndex, resultLength,
                resultSongList, dft));
    }
}
