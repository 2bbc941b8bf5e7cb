package com.baidu.duer.dcs.util.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps a copy of a recorded stream in the app's cache folder (one file per session, named by
 * the tag and the start time) when saving is enabled; otherwise it does nothing.
 */
public class LocalStreamStorageUtil {
    private final boolean enabled;
    private final String tag;
    private OutputStream outputStream;

    public LocalStreamStorageUtil(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
    }

    /** Starts a new file for the session. */
    public synchronized void begin() {
        close();
        if (!enabled) {
            return;
        }
        File file = new File(SystemServiceManager.getAppContext().getCacheDir(),
                tag + "_" + System.currentTimeMillis() + ".pcm");
        try {
            outputStream = new FileOutputStream(file);
        } catch (IOException e) {
            outputStream = null;
        }
    }

    public synchronized void writeData(byte[] data) {
        if (outputStream == null || data == null) {
            return;
        }
        try {
            outputStream.write(data);
        } catch (IOException e) {
            close();
        }
    }

    public synchronized void close() {
        CommonUtil.closeQuietly(outputStream);
        outputStream = null;
    }
}
