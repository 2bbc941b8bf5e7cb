/*
 * Forwards every night-mode change to the fragment's setPageResources, which recolors the page and
 * redraws rows whatever the nightMode value is.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.skin.listener.NightModeListener;

public class HistorySearchNightModeListener implements NightModeListener {

    public final HistorySearchFragment fragment;

    public HistorySearchNightModeListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        fragment.setPageResources();
    }
}
