/*
 * Keeps one process-wide controller that binds to FeedTTSService and forwards speech commands and
 * listener registrations to it. Until onServiceConnected supplies the service, speak requests and
 * listener registrations wait in pending lists. On connect, queued listeners are attached first
 * and then queued speeches are sent, so listeners are in place before queued playback starts.
 * Pause, resume and stop calls made while unbound are dropped, not queued. An external handler
 * reports calls in progress; speak stops playback instead of speaking during a call.
 */
package com.baidu.searchbox.feed.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tts.player.FeedTTSService;
import com.baidu.searchbox.feed.tts.player.SpeechCallback;
import com.baidu.searchbox.feed.tts.player.TtsPlaybackListener;
import com.baidu.searchbox.feed.tts.player2.TtsData;

import java.util.LinkedList;

/**
 * TTS 播放控制器
 */
public class FeedTTSController {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    // 初始化前的临时队列
    public LinkedList<TtsData> pendingSpeaks;
    public LinkedList<SpeechCallback> pendingFeedListeners;
    public LinkedList<TtsPlaybackListener> pendingPlayerListeners;

    /**
     * Set by every speak accepted outside a call, even when only queued, and cleared by
     * releaseInstance.
     */
    public TtsData currentSpeak;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every forwarding method
     * checks it and either queues or does nothing.
     */
    public FeedTTSService service;
    public FeedTTSExternalHandler externalHandler;
    public FeedTTSServiceConnection serviceConnection;
    /**
     * Static so release() can null it; releaseInstance needs it to unbind, so it is cleared only
     * afterwards.
     */
    public static Context mContext;

    /**
     * bindService with BIND_AUTO_CREATE creates the service if needed; the connection callback
     * arrives asynchronously and reads the pending lists created below.
     */
    private FeedTTSController() {
        mContext = AppContextHolder.getAppContext();
        serviceConnection = new FeedTTSServiceConnection();
        mContext.bindService(new Intent(mContext, FeedTTSService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        pendingSpeaks = new LinkedList<>();
        pendingPlayerListeners = new LinkedList<>();
        pendingFeedListeners = new LinkedList<>();

        externalHandler = new FeedTTSExternalHandler(mContext);
        externalHandler.startListening();
        externalHandler.registerEventBus();
    }

    /**
     * volatile so a thread passing the unlocked null check in getInstance sees a fully constructed
     * controller.
     */
    public volatile static FeedTTSController sInstance = null;

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner one stops
     * two threads from both constructing and binding the service twice.
     */
    public static FeedTTSController getInstance() {
        if (sInstance == null) {
            synchronized (FeedTTSController.class) {
                if (sInstance == null) {
                    sInstance = new FeedTTSController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Unbinds and stops external listening, then clears the singleton so the next getInstance
     * builds and binds anew; a second call finds null and does nothing.
     */
    public static void release() {
        boolean isExist = sInstance != null;
        if (DEBUG) Log.d("FeedTTSController", "release() " + isExist);
        if (sInstance != null) {
            sInstance.releaseInstance();
            mContext = null;
            sInstance = null;
        }
    }

    private void releaseInstance() {
        mContext.unbindService(serviceConnection);
        pendingPlayerListeners.clear();
        pendingFeedListeners.clear();
        externalHandler.stopListening();
        externalHandler.unregisterEventBus();
        currentSpeak = null;
    }

    /**
     * Returns 0 while unbound.
     */
    public int getPlayerStatus() {
        return service != null ? service.getState() : 0;
    }

    public void speak(TtsData speak) {
        if (DEBUG) Log.d("FeedTTSController", "speak() bindService: " + (service == null));
        // The in-call check comes first, so speech requested during a call is neither queued nor
        // recorded; stop() reaches the service only if bound.
        if (externalHandler.isInCall()) {
            if (DEBUG) Log.d("FeedTTSController", "speak() in call return directly.");
            stop();
        } else {
            currentSpeak = speak;
            if (service == null) {
                pendingSpeaks.add(speak);
            } else {
                service.speak(speak);
            }
        }
    }

    public void resume() {
        if (DEBUG) Log.d("FeedTTSController", "resume() " + (service == null));
        if (service != null) {
            service.resume();
        }
    }

    public void pause() {
        if (DEBUG) Log.d("FeedTTSController", "pause() " + (service == null));
        if (service != null) {
            service.pause();
        }
    }

    public void stop() {
        stop(0);
    }

    public void stop(int reason) {
        if (DEBUG) Log.d("FeedTTSController", "stop() " + (service == null) + " reason: " + reason);
        if (service != null) {
            service.stop(reason);
        }
    }

    public void stopInternal() {
        if (DEBUG) Log.d("FeedTTSController", "stopInternal() " + (service == null));
        if (service != null) {
            service.stopInternal();
        }
    }

    /**
     * Reached only through flushPendingSpeaks after service is set, so the service calls here have
     * a target.
     */
    private void flushPendingListeners() {
        if (pendingFeedListeners != null && !pendingFeedListeners.isEmpty()) {
            for (SpeechCallback listener : pendingFeedListeners) {
                service.addTTSSpeechListener(listener);
            }
            pendingFeedListeners.clear();
        }
        if (pendingPlayerListeners != null && !pendingPlayerListeners.isEmpty()) {
            for (TtsPlaybackListener listener : pendingPlayerListeners) {
                service.addTTSPlayerListener(listener);
            }
            pendingPlayerListeners.clear();
        }
    }

    /**
     * While unbound, null and duplicate listeners are skipped: registering the same listener twice
     * before connect leaves one queued entry.
     */
    public void registerPlayerListener(TtsPlaybackListener listener) {
        if (service != null) {
            service.addTTSPlayerListener(listener);
        } else {
            if (listener != null && !pendingPlayerListeners.contains(listener)) {
                pendingPlayerListeners.add(listener);
            }
        }
    }

    /**
     * Before binding this drops the listener from the pending queue, so it is not added on connect.
     */
    public void unregisterPlayerListener(TtsPlaybackListener listener) {
        if (service != null) {
            service.removeTTSPlayerListener(listener);
        } else {
            pendingPlayerListeners.remove(listener);
        }
    }

    /**
     * Same queuing rules as registerPlayerListener, applied to speech callbacks.
     */
    public void registerFeedListener(SpeechCallback listener) {
        if (service != null) {
            service.addTTSSpeechListener(listener);
        } else {
            if (listener != null && !pendingFeedListeners.contains(listener)) {
                pendingFeedListeners.add(listener);
            }
        }
    }

    public void unregisterFeedListener(SpeechCallback listener) {
        if (service != null) {
            service.removeTTSSpeechListener(listener);
        } else {
            pendingFeedListeners.remove(listener);
        }
    }

    /**
     * Listeners go first, then every queued speech in order: three speak calls before connect
     * become three service.speak calls, not just the last.
     */
    private void flushPendingSpeaks() {
        flushPendingListeners();
        if (pendingSpeaks != null && !pendingSpeaks.isEmpty()) {
            for (TtsData data : pendingSpeaks) {
                service.speak(data);
            }
            pendingSpeaks.clear();
        }
    }

    public TtsData getCurrentSpeak() {
        return currentSpeak;
    }

    private class FeedTTSServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (DEBUG) Log.d("FeedTTSController", "onServiceConnected()");
            // The cast requires the binder to be FeedTTSService.ServiceBinder; any other binder
            // type throws ClassCastException.
            service = ((FeedTTSService.ServiceBinder) iBinder).getService();
            flushPendingSpeaks();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // After a disconnect, speak and listener registrations queue again until the next
            // onServiceConnected flushes them.
            service = null;
            if (DEBUG) Log.d("FeedTTSController", "onServiceDisconnected()");
        }
    }
}
