/*
 * Pauses and resumes audio played by other apps, choosing one strategy per process. getInstance
 * lazily builds one shared instance. On API 8 or later that instance requests and releases
 * transient audio focus; below that it broadcasts pause and resume commands to the music service.
 * pauseOtherAudio and resumeOtherAudio are meant to be called as a pair.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public abstract class AudioSettings {
    protected Context mContext;

    private static AudioSettings mSettings = null;

    protected AudioSettings(Context context) {
        mContext = context;
    }

    public static AudioSettings getInstance(Context context){
        // Keeping the application context stops the shared instance from holding on to an
        // Activity; a null context throws a NullPointerException here.
        context = context.getApplicationContext();

        // Only the first call creates the instance, so contexts passed on later calls are ignored.
        if (null == mSettings) {
            // Audio focus where supported, otherwise a command broadcast to the music player
            if (SdkVersionUtil.isSdkSupported()) {
                mSettings = new AudioFocusSettings(context);
            } else {
                mSettings = new MusicBroadcastSettings(context);
            }
        }
        return mSettings;
    }

    public abstract void pauseOtherAudio();
    public abstract void resumeOtherAudio();

    private static class MusicBroadcastSettings extends AudioSettings {

        private MusicBroadcastSettings(Context context) {
            super(context);
        }

        @Override
        public void pauseOtherAudio() {
            // No reply comes back, so if nothing handles this action the call has no effect and
            // nothing reports it.
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            mContext.sendBroadcast(intent);
        }

        @Override
        public void resumeOtherAudio() {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "resume");
            mContext.sendBroadcast(intent);
        }
    }

    @TargetApi(8)
    private static class AudioFocusSettings extends AudioSettings {
        private AudioManager audioManager;

        private AudioFocusSettings(Context context) {
            super(context);

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public void pauseOtherAudio() {
            if (null != audioManager) {
                // Transient focus asks other players to pause briefly, but with a null listener
                // this object is never told if it later loses focus.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }

        @Override
        public void resumeOtherAudio() {
            if (null != audioManager) {
                audioManager.abandonAudioFocus(null);
            }
        }
    }
}
