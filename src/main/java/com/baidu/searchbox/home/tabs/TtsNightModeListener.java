/*
 * On a night-mode change, reapplies the TTS tab item's text color and icon from the resources
 * named in its tab item info.
 */
package com.baidu.searchbox.home.tabs;

import com.baidu.searchbox.skin.listener.NightModeListener;

public class TtsNightModeListener implements NightModeListener {
    public final HomeTabTTSItemView ttsItem;

    public TtsNightModeListener(HomeTabTTSItemView ttsItem) {
        this.ttsItem = ttsItem;
    }

    @Override // com.baidu.searchbox.skin.listener.NightModeListener
    public void onNightModeChanged(boolean isNightMode) {
        // The text view may be absent and is then skipped. The icon view is used without a check,
        // so it must exist.
        if (HomeTabTTSItemView.getTextView(this.ttsItem) != null) {
            HomeTabTTSItemView.getTextView(this.ttsItem).setTextColor(this.ttsItem.getResources().getColor(HomeTabTTSItemView.getTabItemInfo(this.ttsItem).getNormalTextColor()));
        }
        HomeTabTTSItemView.getIconView(this.ttsItem).setImageDrawable(this.ttsItem.getResources().getDrawable(HomeTabTTSItemView.getTabItemInfo(this.ttsItem).getIconResId()));
    }
}
