/*
 * Routes audio to the Bluetooth SCO link. If SCO is not yet active, it starts it and switches to
 * communication mode.
 */
package com.baidu.searchbox.echoshow.headset;

import android.media.AudioManager;

public class ScoStarter implements Runnable {

    public final BluetoothScoManager manager;

    public ScoStarter(BluetoothScoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        if (manager.mAudioManager != null) {
            if (!manager.isScoActive()) {
                manager.mAudioManager.startBluetoothSco();
                if (manager.mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    manager.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
            // Run on every call, even when SCO is already active, so routing is reasserted with
            // the speakerphone off.
            manager.mAudioManager.setBluetoothScoOn(true);
            manager.mAudioManager.setSpeakerphoneOn(false);
        }
    }
}
