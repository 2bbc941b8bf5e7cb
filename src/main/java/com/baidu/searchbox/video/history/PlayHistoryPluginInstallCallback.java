/*
 * Bridges plugin installation back to playback by holding one manager and one history item, and
 * plays that item only after a foreground install succeeds.
 */
package com.baidu.searchbox.video.history;

import com.baidu.searchbox.video.install.VideoPluginInstaller;

public class PlayHistoryPluginInstallCallback implements VideoPluginInstaller.InstallCallback {
    public final VideoPlayHistoryItem item;
    public final VideoPlayHistoryManager manager;

    /**
     * @param hostManager hostManager
     * @param historyItem historyItem
     */
    public PlayHistoryPluginInstallCallback(VideoPlayHistoryManager hostManager,
            VideoPlayHistoryItem historyItem) {
        this.manager = hostManager;
        this.item = historyItem;
    }
    
    @Override
    public void onInstallSucceededForeground() {
        // Uses the static bridge because playHistoryItem is private to the manager.
        VideoPlayHistoryManager.callPlayHistoryItem(manager,item);
    }

    /**
     * A deferred or cancelled install plays nothing.
     */
    @Override
    public void onInstallLater() {
        
    }
    
    @Override
    public void onInstallCancelled() {
        
    }
}
