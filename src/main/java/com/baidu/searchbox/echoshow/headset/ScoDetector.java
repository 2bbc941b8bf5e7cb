package com.baidu.searchbox.echoshow.headset;

import android.util.Log;

import rx.functions.Action1;

/**
 * Handles ticks from an Rx stream. The Long tick value is passed along but never used in the
 * decision.
 */
public class ScoDetector implements Action1<Long> {

    public final BluetoothScoManager manager;

    public ScoDetector(BluetoothScoManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Long aLong) {
        detect(aLong);
    }

    public void detect(Long aLong) {
        if (HeadsetMonitor.DEBUG) {
            Log.d("Headset", "sco detect tick");
        }
        // Only toggle SCO when bluetooth audio is on, SCO is not yet active and no wired headset is plugged in
        if (BluetoothScoManager.isDetecting(manager) && manager.isBluetoothAudioOn() && BluetoothScoManager.isScoNeeded(manager) && !manager.isScoActive() && !manager.isWiredHeadsetOn()) {
            // All conditions can hold and the toggle can still be skipped when canToggleSco
            // refuses it. The next tick checks everything again.
            if (BluetoothScoManager.canToggleSco(manager)) {
                BluetoothScoManager.startToggleSco(manager);
                if (HeadsetMonitor.DEBUG) {
                    Log.d("Headset", "startToggleSco");
                }
            }

        }
    }

}
