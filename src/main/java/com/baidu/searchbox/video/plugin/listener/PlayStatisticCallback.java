/*
 * Invocation callback passed to the plugin call in VideoStatisticListener.stopVideo; it keeps that
 * listener, but onResult ignores the status and text.
 */
package com.baidu.searchbox.video.plugin.listener;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class PlayStatisticCallback implements InvokeCallback {
    public final VideoStatisticListener owner;

    public PlayStatisticCallback(VideoStatisticListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(int i, String s) {
    }
}
