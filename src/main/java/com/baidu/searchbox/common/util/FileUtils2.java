package com.baidu.searchbox.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream into text and writes bytes into a file.
 */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static String streamToString(InputStream in) {
        return StreamUtils.streamToString(in);
    }

    /** Writes the bytes to the file, making its folder; false when it cannot. */
    public static boolean bytesToFile(byte[] bytes, File file) {
        if (bytes == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
