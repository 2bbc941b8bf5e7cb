/*
 * Runnable that shows the not-connected headset guide text, and does nothing if the host has no
 * noHeadsetTipView.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.R;

public class SetNotConnectedTextTask implements Runnable {
    public final MiniPlayerView host;

    public SetNotConnectedTextTask(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.noHeadsetTipView != null) {
            host.noHeadsetTipView.setText(R.string.echo_guide_headset_notconnect);
        }
    }
}
