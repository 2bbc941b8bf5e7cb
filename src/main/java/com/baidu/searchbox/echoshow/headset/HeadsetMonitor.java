/*
 * Keeps the state shared by headset tracking: one broadcast receiver that is registered or not, a
 * list of listeners, and a flag saying whether the SCO link is up. Calling start registers the
 * receiver on the application context. The receiver then updates the flag, calls the four
 * overridable hooks and notifies listeners. Calling release unregisters it and drops every
 * listener. The static accessors let the receiver reach the listeners, the flag and bundle
 * formatting.
 */
package com.baidu.searchbox.echoshow.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HeadsetMonitor {

    /**
     * Guards against double registration and unregistering a receiver that was never registered,
     * which the platform rejects with an exception.
     */
    public boolean registered;

    public BroadcastReceiver headsetReceiver = new HeadsetBroadcastReceiver(this);
    public AudioManager mAudioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);


    public List<HeadsetListener> listeners = new ArrayList<>(2);

    /**
     * Written only through setScoConnected from SCO state broadcasts; it stays false until the
     * first connected broadcast arrives.
     */
    public boolean scoConnected;

    // Accessors used by HeadsetBroadcastReceiver
    public static String formatExtras(HeadsetMonitor monitor, Bundle bundle) {
        return monitor.bundleToString(bundle);
    }

    public static List getListeners(HeadsetMonitor monitor) {
        return monitor.listeners;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setScoConnected(HeadsetMonitor monitor, boolean scoConnected) {
        monitor.scoConnected = scoConnected;
        return scoConnected;
    }

    public boolean isWiredHeadsetOn() {
        return mAudioManager != null && mAudioManager.isWiredHeadsetOn();
    }

    public boolean isScoActive() {
        // Needs both the broadcast flag and the AudioManager routing; for example, a connected
        // broadcast while isBluetoothScoOn is false still yields false.
        return scoConnected && mAudioManager != null && mAudioManager.isBluetoothScoOn();
    }

    public boolean isBluetoothAudioOn() {
        // A2DP output counts as Bluetooth audio even when no SCO link exists.
        return mAudioManager != null && (isScoActive() || mAudioManager.isBluetoothA2dpOn());
    }


    public void registerHeadsetReceiver() {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

            // Registered on the application context, the same context unregisterHeadsetReceiver
            // uses, so the pair always matches.
            AppContextHolder.getAppContext().registerReceiver(headsetReceiver, filter);
        }

    }

    public void unregisterHeadsetReceiver() {
        if (registered) {
            registered = false;
            AppContextHolder.getAppContext().unregisterReceiver(headsetReceiver);
        }
    }

    public void addListener(HeadsetListener listener) {
        if (listener != null) {
            // Null is ignored. Duplicates are kept, so a listener added twice is called twice and
            // needs two removals.
            listeners.add(listener);
        }
    }

    public void removeListener(HeadsetListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void onHeadsetConnected() {

    }

    public void onHeadsetDisconnected() {

    }

    public void onScoDisconnected() {

    }

    public void onScoConnected() {

    }

    /**
     * Builds "[k1:v1;k2:v2;]" with each value in its string form; a null or empty bundle gives
     * "[]".
     */
    private String bundleToString(Bundle bundle) {

        StringBuilder sb = new StringBuilder("[");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append(key).append(":");
                sb.append(bundle.get(key)).append(";");
            }
        }
        sb.append("]");
        return sb.toString();
    }




    public void start() {
        registerHeadsetReceiver();
    }

    public void release() {
        unregisterHeadsetReceiver();
        // After release, start registers again but listeners must be added anew.
        clearListeners();
    }


    /**
     * Mirrors the app-wide debug switch and gates every debug log in the headset classes.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
}
