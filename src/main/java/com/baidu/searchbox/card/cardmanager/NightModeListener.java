/*
 * Reapplies the container's colors on every night-mode change. The isNightMode flag is not passed
 * on, because setPageResources looks the colors up again.
 */
package com.baidu.searchbox.card.cardmanager;

import com.baidu.searchbox.skin.callback.NightModeChangeListener;

public class NightModeListener implements NightModeChangeListener {
    public final BookmarkLoginAndSyncContainer container;

    public NightModeListener(BookmarkLoginAndSyncContainer container) {
        this.container = container;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        this.container.setPageResources();
    }
}
