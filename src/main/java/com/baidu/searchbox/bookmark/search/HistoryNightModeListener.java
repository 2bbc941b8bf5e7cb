/*
 * Repaints a HistoryListFragment when night mode changes; it ignores the mode flag and simply
 * reapplies the fragment's page resources.
 */
package com.baidu.searchbox.bookmark.search;

import com.baidu.searchbox.skin.listener.NightModeListener;

public class HistoryNightModeListener implements NightModeListener {
    public final HistoryListFragment historyFragment;


    public HistoryNightModeListener(HistoryListFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onNightModeChanged(boolean isDayModel) {
        HistoryListFragment.applyPageResources(historyFragment);
    }
}
