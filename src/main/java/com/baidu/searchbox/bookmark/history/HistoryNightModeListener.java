/*
 * Redraws HistoryFragment's colors and empty-state icon through setPageResources on every
 * night-mode change, whichever mode is now active.
 */
package com.baidu.searchbox.bookmark.history;

public class HistoryNightModeListener implements com.baidu.searchbox.skin.listener.NightModeListener {
    public final HistoryFragment fragment;

    public HistoryNightModeListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNightModeChanged(boolean currModeIsNight) {
        fragment.setPageResources();
    }
}
