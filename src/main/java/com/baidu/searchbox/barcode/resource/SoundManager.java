/*
 * Keeps one shared SoundPool together with its loaded sound ids. release unloads each id, releases
 * the pool and clears the static instance, so instance is null afterwards.
 */
package com.baidu.searchbox.barcode.resource;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.baidu.searchbox.AppContextHolder;

/**
 * 管理声音的播放
 */
public final class SoundManager {

    /**
     * ANDed with false, so this is always false.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & false;
    public static SoundManager instance;
    public SoundPool soundPool;
    public SparseIntArray soundIds;

    public static void release() {
        if (instance != null) {
            int size = instance.soundIds.size();
            for (int i = 0; i < size; i++) {
                instance.soundPool.unload(instance.soundIds.valueAt(i));
            }
            instance.soundPool.release();
            instance.soundPool = null;
            instance.soundIds.clear();
            instance.soundIds = null;
            instance = null;
        }
    }
}
