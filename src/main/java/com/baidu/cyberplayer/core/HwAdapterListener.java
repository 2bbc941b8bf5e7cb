/*
 * Passes MediaCodecAdapter status events to the owning CyberHwPlayer: surface configuration
 * requests go to configSurface and codec creation failures go to applyT5Auth.
 */
package com.baidu.cyberplayer.core;

public class HwAdapterListener implements MediaCodecAdapter.AdapterStatusListener{

    public final CyberHwPlayer player;

    public HwAdapterListener(CyberHwPlayer player) {
        this.player = player;
    }

    @Override
    public void onConfigSurface() {
        player.configSurface();
    }

    @Override
    public void onCodecCreateFailed() {
        player.applyT5Auth();
    }

}
