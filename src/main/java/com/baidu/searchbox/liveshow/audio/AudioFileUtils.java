package com.baidu.searchbox.liveshow.audio;

import android.util.Base64;

import com.baidu.searchbox.AppContextHolder;

import java.io.File;
import java.io.IOException;

/**
 * Files of the live chat's voice clips: a new file for each recording in the app's cache, and the
 * clip data the transcoding answer carries as base64.
 */
public final class AudioFileUtils {
    private static final String DIR_NAME = "live_audio_record";

    private AudioFileUtils() {
    }

    /** A new empty file for a recording, or null when the cache folder cannot be written. */
    public static File createAudioFile() {
        File dir = new File(AppContextHolder.getAppContext().getCacheDir(), DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile("record_" + System.currentTimeMillis(), ".amr", dir);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes of base64 text. */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
