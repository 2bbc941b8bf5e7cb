/*
 * Click handler for the playlist view. It forwards to the list's emptyClickListener when one is
 * set, which is read at click time. Otherwise it logs a list_panel close event and toggles the
 * list's visibility.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.install.MusicViewUtils;

public class MusicPlayListClickListener implements View.OnClickListener {
    public final MusicPlayListView playList;

    public MusicPlayListClickListener(MusicPlayListView list) {
        this.playList = list;
    }

    @Override
    public void onClick(View v) {
        if (playList.emptyClickListener != null) {
            playList.emptyClickListener.onClick(v);
        } else {
            com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close", "", "list_panel",
                    "", null);
            MusicViewUtils.toggleVisibility(playList);
        }
    }
}
