/*
 * Wraps file work so callers get a number instead of an exception: I/O errors become a byte count
 * of 0, or -1 from the checksum. Copying, saving bytes and downloading all funnel into
 * writeStreamToFile, which creates the target, streams in 8 KB blocks and closes the input it was
 * handed; creating and deleting go to Utility.
 */
package com.baidu.searchbox.util;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

/**
 * File helpers: make, delete, copy and write files, fetch a URL into a file, and checksum one.
 */
public final class FileUtils2 {
    /**
     * Used for both the connect and the read timeout of downloads: 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    private FileUtils2() {
    }

    public static boolean createNewFileSafely(File file) {
        return Utility.createNewFileSafely(file);
    }

    public static boolean deleteFile(File file) {
        return Utility.deleteFile(file);
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** The app's cache folder. */
    public static String getCacheRootPath() {
        Context context = AppRuntime.getAppContext();
        return context.getCacheDir().getAbsolutePath();
    }

    /** Writes the stream to the file (appending or not); the bytes written, 0 on failure. */
    public static long writeStreamToFile(InputStream in, File file, boolean append) {
        if (in == null || file == null) {
            return 0;
        }
        // Its result is not used; if the file still cannot be opened, the catch returns 0.
        createNewFileSafely(file);
        // A long, so sizes past 2 GB fit; an empty stream also gives 0, so 0 alone does not tell
        // failure from empty input.
        long total = 0;
        try (OutputStream out = new FileOutputStream(file, append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            return total;
        } catch (IOException e) {
            return 0;
        } finally {
            // Once the try is reached the input is closed here, success or not, so the caller
            // gives up the stream.
            Utility.closeSafely(in);
        }
    }

    public static long writeStreamToFile(InputStream in, File file) {
        return writeStreamToFile(in, file, false);
    }

    public static long saveToFile(InputStream in, File file) {
        return writeStreamToFile(in, file, false);
    }

    public static long saveToFile(byte[] data, File file) {
        return data == null ? 0 : writeStreamToFile(new java.io.ByteArrayInputStream(data), file, false);
    }

    /** Copies source to dest; the bytes copied, 0 on failure. */
    public static long copyFile(File source, File dest) {
        if (source == null || !source.isFile()) {
            return 0;
        }
        try {
            // A source that cannot be opened lands in the catch; the stream opened here is closed
            // by writeStreamToFile.
            return writeStreamToFile(new FileInputStream(source), dest, false);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Fetches the URL into the file; the bytes fetched, 0 when it fails. */
    public static long downloadFile(File file, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Any status but 200, such as 206 or 404, returns 0 before the file is created or
            // touched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 0;
            }
            return writeStreamToFile(conn.getInputStream(), file, false);
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static long downloadToFile(File file, String url) {
        return downloadFile(file, url);
    }

    /** The CRC32 of the file's content, or -1 when it cannot be read. */
    public static long getChecksum(File file) {
        try (InputStream in = new FileInputStream(file)) {
            CRC32 crc = new CRC32();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                crc.update(buf, 0, n);
            }
            // CRC32 values run from 0 to 2^32 - 1, so -1 never collides with a real checksum.
            return crc.getValue();
        } catch (IOException e) {
            return -1;
        }
    }
}
