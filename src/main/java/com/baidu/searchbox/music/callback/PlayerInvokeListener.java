/*
 * When the plugin executes this listener, it ignores the parameter, registers the player's state
 * listener and returns null.
 */
package com.baidu.searchbox.music.callback;

import com.baidu.searchbox.plugin.api.InvokeListener;

public class PlayerInvokeListener implements InvokeListener {
    public final MusicPlayer player;

    public PlayerInvokeListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public String onExecute(String param) {
        player.registerStateListener();
        return null;
    }
}
