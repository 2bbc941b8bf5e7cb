/*
 * Click handler for the playlist close control. It defers to the list's closeClickListener when
 * one is set at click time. Otherwise it logs a list_panel close event and toggles the list's
 * visibility.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.install.MusicViewUtils;

public class MusicPlayListCloseListener implements View.OnClickListener {
    public final MusicPlayListView playList;

    public MusicPlayListCloseListener(MusicPlayListView list) {
        this.playList = list;
    }

    @Override
    public void onClick(View v) {
        if (playList.closeClickListener != null) {
            playList.closeClickListener.onClick(v);
        } else {
            com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close", "", "list_panel",
                    "", null);
            MusicViewUtils.toggleVisibility(playList);
        }
    }
}
