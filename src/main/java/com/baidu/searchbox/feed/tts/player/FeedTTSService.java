/*
 * Runs a bound Android service that owns one TTSPlayer and forwards speak, pause, resume, stop and
 * listener calls to it. Each call checks for a null player, so calls made after onDestroy do
 * nothing. Before each speak it requests music-stream audio focus if it does not hold it. Its
 * AudioFocusListener then stops, pauses or resumes the same player as focus changes. The fields
 * hasAudioFocus and pausedForFocus are shared between speak and that listener, and clients reach
 * the instance through the ServiceBinder returned by onBind.
 */
package com.baidu.searchbox.feed.tts.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.headset.BluetoothScoManager;
import com.baidu.searchbox.feed.tts.player2.TtsData;

public class FeedTTSService extends Service {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "FeedTTSService";

    public ServiceBinder binder;
    public TTSPlayer ttsPlayer;
    public AudioManager mAudioManager;
    public AudioFocusListener audioFocusListener;
    /**
     * Set when a focus loss pauses active speech, and cleared on a gain or a permanent loss, so a
     * gain resumes only a pause flagged here.
     */
    public boolean pausedForFocus;
    /**
     * Becomes true when a request is granted or focus is gained, and false on a permanent or
     * transient loss and in onDestroy; speak requests focus only while it is false.
     */
    public boolean hasAudioFocus;

    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
        }
        init();
    }

    /**
     * Runs from onCreate because getSystemService needs the service's attached context. Creating
     * the TTSPlayer also initialises the speech engine immediately.
     */
    private void init() {
        binder = new ServiceBinder();
        ttsPlayer = new TTSPlayer();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Local binder: getService returns this very instance, so bound callers invoke the service's
     * methods directly.
     */
    public class ServiceBinder extends Binder {
        public FeedTTSService getService() {
            return FeedTTSService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "onDestroy()");
        }
        // The synthesizer listener is detached before the engine is released. Nulling the field
        // makes every later public call a no-op and makes getState report STATE_UNKNOWN.
        if (ttsPlayer != null) {
            ttsPlayer.cancelSpeech();
            ttsPlayer.release();
            ttsPlayer = null;
        }
        // Focus is abandoned whether or not it was ever granted, and both focus flags are reset
        // together.
        mAudioManager.abandonAudioFocus(audioFocusListener);
        hasAudioFocus = false;
        BluetoothScoManager.ttsHasAudioFocus = false;
        super.onDestroy();
    }

    public int getState() {
        return ttsPlayer != null ? ttsPlayer.getState() : TTSPlayer.STATE_UNKNOWN;
    }

    /**
     * Does nothing for null data or after onDestroy. It speaks whether or not the focus request is
     * granted; a refused request only leaves hasAudioFocus false, so the next speak asks again.
     */
    public void speak(TtsData ttsData) {
        if (ttsData != null && ttsPlayer != null) {
            if (DEBUG) {
                Log.d(TAG, "speak() mHasAudioFocus: " + hasAudioFocus);
            }
            if (!hasAudioFocus) {
                // 申请音频焦点
                if (mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    hasAudioFocus = true;
                    // BluetoothScoManager.ttsHasAudioFocus mirrors hasAudioFocus; every branch that
                    // changes one sets the other too.
                    BluetoothScoManager.ttsHasAudioFocus = true;
                }
            }
            ttsPlayer.speak(ttsData.ttsId, ttsData.data, ttsData.voiceType);
        }
    }

    public void resume() {
        if (ttsPlayer != null) {
            ttsPlayer.resume();
        }
    }

    public void pause() {
        if (ttsPlayer != null) {
            ttsPlayer.pause();
        }
    }

    /**
     * The reason is handed unchanged to each player listener's onStopped.
     */
    public void stop(int reason) {
        if (ttsPlayer != null) {
            ttsPlayer.stop(reason);
        }
    }

    public void stopInternal() {
        if (ttsPlayer != null) {
            ttsPlayer.stopInternal();
        }
    }

    /******************播放器状态监听***************************/

    public void addTTSPlayerListener(TtsPlaybackListener playerListener) {
        if (DEBUG) {
            Log.d(TAG, "addTTSPlayerListener() " + (playerListener != null ? playerListener.getClass().getName() : "null"));
        }
        if (ttsPlayer != null) {
            ttsPlayer.addTTSPlayerListener(playerListener);
        }
    }

    public void removeTTSPlayerListener(TtsPlaybackListener playerListener) {
        if (DEBUG) {
            Log.d(TAG, "removeTTSPlayerListener() " + (playerListener != null ? playerListener.getClass().getName() : "null"));
        }
        if (ttsPlayer != null) {
            ttsPlayer.removeTTSPlayerListener(playerListener);
        }
    }

    public void addTTSSpeechListener(SpeechCallback speechListener) {
        if (DEBUG) {
            Log.d(TAG, "addTTSSpeechListener() " + (speechListener != null ? speechListener.getClass().getName() : "null"));
        }
        if (ttsPlayer != null) {
            ttsPlayer.addTTSSpeechListener(speechListener);
        }
    }

    public void removeTTSSpeechListener(SpeechCallback speechListener) {
        if (DEBUG) {
            Log.d(TAG, "removeTTSSpeechListener() " + (speechListener != null ? speechListener.getClass().getName() : "null"));
        }
        if (ttsPlayer != null) {
            ttsPlayer.removeTTSSpeechListener(speechListener);
        }
    }

    /**
     * 音频焦点变化监听
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (DEBUG) {
                Log.d(TAG, "onAudioFocusChange() " + focusChange);
            }
            switch (focusChange) {
                // Resumes only when the pause was made for focus and the player is still in
                // STATE_PAUSE. The flag is cleared either way, so a stop made in between is not
                // undone later.
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasAudioFocus = true;
                    BluetoothScoManager.ttsHasAudioFocus = true;
                    if (pausedForFocus) {
                        if (getState() == TTSPlayer.STATE_PAUSE) {
                            resume();
                        }
                        pausedForFocus = false;
                    }
                    break;

                // A permanent loss stops playback with reason 1 and drops any pending resume.
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasAudioFocus = false;
                    pausedForFocus = false;
                    BluetoothScoManager.ttsHasAudioFocus = false;
                    stop(1);
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Pauses only while speaking. A pause or stop already in place is left alone, so
                    // a later gain will not resume it.
                    hasAudioFocus = false;
                    BluetoothScoManager.ttsHasAudioFocus = false;
                    if (getState() == TTSPlayer.STATE_SPEAK) {
                        pausedForFocus = true;
                        pause();
                    }
                    break;

                // Pauses speech just like a transient loss, but hasAudioFocus and the Bluetooth
                // flag keep their values, so the next speak does not request focus again.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (getState() == TTSPlayer.STATE_SPEAK) {
                        pause();
                        pausedForFocus = true;
                    }
                    break;
            }
        }
    }

}
