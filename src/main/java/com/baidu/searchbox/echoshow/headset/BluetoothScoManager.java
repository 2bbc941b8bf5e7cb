package com.baidu.searchbox.echoshow.headset;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Keeps the bluetooth headset's SCO link up while the echo show listens: once detecting, a tick
 * every second (ScoDetector) starts SCO (ScoStarter) when bluetooth audio is on without an active
 * SCO link and no wired headset is plugged in. A started toggle is not repeated within
 * TOGGLE_INTERVAL_MS; release stops the ticks, SCO (ScoStopper) and the receiver.
 */
public class BluetoothScoManager extends HeadsetMonitor {
    private static final long DETECT_PERIOD_MS = 1000;
    private static final long TOGGLE_INTERVAL_MS = 5000;

    /** Set by the feed TTS service while it holds the audio focus. */
    public static volatile boolean ttsHasAudioFocus;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean detecting;
    /** Cleared while the bluetooth headset is disconnected. */
    private boolean scoNeeded = true;
    private long lastToggleTime = -TOGGLE_INTERVAL_MS;
    private Subscription detectSubscription;

    public static boolean isDetecting(BluetoothScoManager manager) {
        return manager.detecting;
    }

    public static boolean isScoNeeded(BluetoothScoManager manager) {
        return manager.scoNeeded;
    }

    public static boolean canToggleSco(BluetoothScoManager manager) {
        return SystemClock.elapsedRealtime() - manager.lastToggleTime >= TOGGLE_INTERVAL_MS;
    }

    public static void startToggleSco(BluetoothScoManager manager) {
        manager.lastToggleTime = SystemClock.elapsedRealtime();
        manager.mainHandler.post(new ScoStarter(manager));
    }

    public void startDetecting() {
        start();
        if (!detecting) {
            detecting = true;
            detectSubscription = Observable.interval(DETECT_PERIOD_MS, TimeUnit.MILLISECONDS)
                    .subscribe(new ScoDetector(this));
        }
    }

    @Override
    public void release() {
        if (detecting) {
            detecting = false;
            if (detectSubscription != null) {
                detectSubscription.unsubscribe();
                detectSubscription = null;
            }
            mainHandler.post(new ScoStopper(this));
        }
        super.release();
    }

    @Override
    public void onHeadsetConnected() {
        scoNeeded = true;
    }

    @Override
    public void onHeadsetDisconnected() {
        scoNeeded = false;
    }
}
