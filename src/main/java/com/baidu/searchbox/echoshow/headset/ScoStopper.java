/*
 * Takes audio off the Bluetooth SCO link. If SCO is active, it stops it and returns the audio mode
 * to normal.
 */
package com.baidu.searchbox.echoshow.headset;

import android.media.AudioManager;

public class ScoStopper implements Runnable {

    public final BluetoothScoManager manager;

    public ScoStopper(BluetoothScoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.mAudioManager != null) {
            if (manager.isScoActive()) {
                manager.mAudioManager.stopBluetoothSco();
                if (manager.mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                    manager.mAudioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }
            // Run on every call, even when SCO was already inactive, so the speakerphone ends up
            // on.
            manager.mAudioManager.setBluetoothScoOn(false);
            manager.mAudioManager.setSpeakerphoneOn(true);
        }
    }
}
