package com.baidu.mms.voicesearch.voice.utils;

import android.media.SoundPool;

/**
 * plays the sound when it has been loaded successfully
 */
public final class SoundLoadListener
        implements SoundPool.OnLoadCompleteListener {

    public final int loadedId;

    /**
     * instantiates a new object with the generated ID by the parent player
     *
     * @param loadedId the identical id for recognizing the sound resource
     */
    public SoundLoadListener(int loadedId) {
        this.loadedId = loadedId;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means the load succeeded. The id check ignores completions for other samples
        // reported to this listener.
        if (status == 0 && loadedId == sampleId) {
            SoundPlayer.getSoundPool(SoundPlayer.getInstance()).play(loadedId, 1F, 1F, 5, 0, 1F);

        }
    }
}
