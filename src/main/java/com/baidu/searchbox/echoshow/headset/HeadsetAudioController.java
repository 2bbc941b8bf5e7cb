/*
 * Forwards start, stop and listener registration to a single BluetoothScoManager created along
 * with the controller, so callers work through this class rather than the manager itself.
 */
package com.baidu.searchbox.echoshow.headset;

public class HeadsetAudioController {

    public BluetoothScoManager manager = new BluetoothScoManager();

    public void startMonitoring() {
        manager.startDetecting();
    }

    public void stopMonitoring() {
        manager.release();
    }

    public void addListener(HeadsetListener listener) {
        manager.addListener(listener);
    }

    public void removeListener(HeadsetListener listener) {
        manager.removeListener(listener);
    }
}
