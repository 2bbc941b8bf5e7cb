/*
 * Turns system broadcasts about Bluetooth headsets, the Bluetooth adapter, the SCO audio link,
 * wired headset plugging and audio becoming noisy into callbacks. For each event, the monitor's
 * own hook runs first, then every registered listener in the order it was added. Listeners are
 * read live from the monitor's ArrayList, so a listener must not add or remove listeners from
 * inside a callback.
 */
package com.baidu.searchbox.echoshow.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {

    public final HeadsetMonitor monitor;

    public HeadsetBroadcastReceiver(HeadsetMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are dumped only in debug builds, formatted by the monitor as "[key:value;...]".
        if (HeadsetMonitor.DEBUG) {
            Log.d(TAG, "onReceive===>" + intent);
            Log.i(TAG, "extra=" + HeadsetMonitor.formatExtras(monitor, intent.getExtras()));
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            // The default 0 equals STATE_DISCONNECTED, so a broadcast without the extra counts as
            // a disconnect; connecting and disconnecting states match neither branch and are
            // ignored.
            int extra = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
            if (extra == BluetoothHeadset.STATE_CONNECTED) {
                monitor.onHeadsetConnected();
                if (HeadsetMonitor.getListeners(monitor) != null) {
                    for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                        listener.onHeadsetConnected();
                    }
                }
            } else if (extra == BluetoothHeadset.STATE_DISCONNECTED) {
                monitor.onHeadsetDisconnected();
                if (HeadsetMonitor.getListeners(monitor) != null) {
                    for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                        listener.onHeadsetDisconnected();
                    }
                }
            }
        } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Only the adapter turning off is handled, because it drops any headset without a
            // separate headset broadcast. The default 0 matches no adapter state, so a missing
            // extra does nothing.
            int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (extra == BluetoothAdapter.STATE_OFF) {
                monitor.onHeadsetDisconnected();
                if (HeadsetMonitor.getListeners(monitor) != null) {
                    for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                        listener.onHeadsetDisconnected();
                    }
                }
            }
        } else if (TextUtils.equals(action, AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
            // Default -1 is the same value as SCO_AUDIO_STATE_ERROR, so a missing extra and an
            // error are both treated as a disconnect below; the connecting state is ignored.
            int extra = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (extra == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                // The flag is set before the hook and listeners run, so isScoActive already
                // reflects the new link state inside them.
                HeadsetMonitor.setScoConnected(monitor, true);
                monitor.onScoConnected();
                if (HeadsetMonitor.getListeners(monitor) != null) {
                    for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                        listener.onScoConnected();
                    }
                }
            } else if (extra == AudioManager.SCO_AUDIO_STATE_DISCONNECTED || extra == -1) {
                HeadsetMonitor.setScoConnected(monitor, false);
                monitor.onScoDisconnected();
                if (HeadsetMonitor.getListeners(monitor) != null) {
                    for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                        listener.onScoDisconnected();
                    }
                }
            }
        }

        // A separate chain for wired and noisy events; the action matches at most one of the two
        // chains.
        if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
            // A plug broadcast without "state" triggers no callback; 0 means unplugged and any
            // other value means plugged.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    if (HeadsetMonitor.getListeners(monitor) != null) {
                        for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                            listener.onHeadsetUnplugged();
                        }
                    }
                } else {
                    if (HeadsetMonitor.getListeners(monitor) != null) {
                        for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                            listener.onHeadsetPlugged();
                        }
                    }

                }

            }
        } else if (TextUtils.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY, action)) {
            if (HeadsetMonitor.getListeners(monitor) != null) {
                for (HeadsetListener listener : (List<HeadsetListener>) HeadsetMonitor.getListeners(monitor)) {
                    listener.onAudioBecomingNoisy();
                }
            }
        }
    }

    /**
     * Log tag shared with the other headset classes' debug output.
     */
    private static final String TAG = "Headset";
}
