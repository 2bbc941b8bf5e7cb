/*
 * Runnable that shows the not-connected headset guide text, and does nothing when noHeadsetTipView
 * is null.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.R;

public class ShowNotConnectedHintTask implements Runnable {
    public final MiniPlayerView host;

    public ShowNotConnectedHintTask(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.noHeadsetTipView != null) {
            host.noHeadsetTipView.setText(R.string.echo_guide_headset_notconnect);
        }
    }
}
