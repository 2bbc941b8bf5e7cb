package com.baidu.mms.voicesearch.voice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * plays short sound resources through a shared SoundPool
 */
public final class SoundPlayer {

    public SoundPool soundPool;
    /**
     * Maps a raw resource id to the pool's sample id. An absent key reads as 0.
     */
    public SparseIntArray loadedIds;

    public static SoundPlayer instance = null;

    /**
     * instances a new player with an empty sound pool
     */
    private SoundPlayer() {
        // up to 5 simultaneous streams
        this.soundPool = new SoundPool(5, AudioManager.STREAM_RING, 0);
        this.loadedIds = new SparseIntArray();
    }

    public static SoundPool getSoundPool(SoundPlayer player) {
        return player.soundPool;
    }

    /**
     * plays the specified sound by the soundId
     *
     * @param context the context object for sound getting
     * @param soundId the raw resource id of the sound
     */
    @SuppressLint("NewApi")
    public static void playSound(Context context, int soundId) {
        int loadedId;

        if (context != null) {
            // singleton sound player instance
            if (instance == null) {
                instance = new SoundPlayer();
            }

            loadedId = instance.loadedIds.get(soundId);

            // 0 means not loaded yet, because SoundPool sample ids are non-zero. The id is stored
            // as soon as loading starts, so later calls go straight to play without waiting for
            // completion.
            if (loadedId == 0) {
                try {
                    // If load throws, nothing is stored and the next call retries.
                    loadedId = instance.soundPool.load(context, soundId, 1);
                    instance.loadedIds.put(soundId, loadedId);
                    if (SdkVersionUtil.isSdkSupported()) {
                        // play once loading has completed
                        instance.soundPool.setOnLoadCompleteListener(
                                new SoundPool.OnLoadCompleteListener() {
                                    @Override
                                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                        if (status == 0) {
                                            pool.play(sampleId, 1F, 1F, 5, 0, 1F);
                                        }
                                    }
                                });
                    } else {
                        // wait briefly for loading before playing
                        try {
                            // Joining the current thread always waits the full 100 ms, which works
                            // as a fixed delay before play.
                            Thread.currentThread().join(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        instance.soundPool.play(loadedId, 1F, 1F, 5, 0, 1F);
                    }
                } catch (Exception e) {
                    // loading failures are ignored
                }
            } else {
                instance.soundPool.play(loadedId, 1F, 1F, 5, 0, 1F);
            }
        }
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

}
