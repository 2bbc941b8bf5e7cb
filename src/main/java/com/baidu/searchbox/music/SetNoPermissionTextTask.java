/*
 * Runnable that puts the no-permission headset guide text into the host's noHeadsetTipView when it
 * runs.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.R;

public class SetNoPermissionTextTask implements Runnable {
    public final MiniPlayerView host;

    public SetNoPermissionTextTask(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.noHeadsetTipView.setText(R.string.echo_guide_headset_nopermission);
    }
}
