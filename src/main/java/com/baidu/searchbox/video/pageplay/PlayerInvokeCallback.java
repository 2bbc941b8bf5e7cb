/*
 * Invocation callback bound to a ZeusVideoPlayer at construction; both result overloads ignore
 * their arguments and do nothing.
 */
package com.baidu.searchbox.video.pageplay;

import com.baidu.searchbox.plugin.api.ObjectInvokeCallback;

public class PlayerInvokeCallback extends ObjectInvokeCallback {
    public final ZeusVideoPlayer player;

    public PlayerInvokeCallback(ZeusVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(int callback, String pluginClass) {}

    @Override
    public void onResult(int callback, Object[] objects) {
    }
}
