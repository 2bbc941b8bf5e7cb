package com.baidu.searchbox.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzips bytes for request bodies.
 */
public final class GzipUtils {
    private GzipUtils() {
    }

    /** The bytes gzipped, or null when data is null or cannot be. */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static byte[] gzip(byte[] data) {
        return compress(data);
    }
}
