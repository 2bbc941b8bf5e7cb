/*
 * Provides one shared FeedStore, a preference store named "feed" that also reads, writes and
 * deletes whole files under a "feed" folder in the app's files directory. getFeedStore hands out
 * the instance held by FeedStoreHolder, created on first use. The file methods report failure by
 * returning null or false rather than throwing IOException.
 */
package com.baidu.searchbox.feed;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FeedStoreProvider {

    public static FeedStore getFeedStore() {
        return FeedStoreHolder.getInstance();
    }

    /**
     * The feed's preferences ("feed"), plus the feed's data files (tab lists and the like), kept
     * in the app's files directory under "feed".
     */
    public static class FeedStore extends PreferenceStore {

        public FeedStore(String name) {
            super(name);
        }

        /**
         * Builds the path on every call as filesDir/feed/fileName; writeBytes creates the folder
         * when it is missing.
         */
        private File fileFor(String fileName) {
            return new File(new File(AppRuntime.getAppContext().getFilesDir(), "feed"), fileName);
        }

        public boolean exists(String fileName) {
            return fileFor(fileName).exists();
        }

        /** The file's bytes, or null when it does not exist or cannot be read. */
        public byte[] readBytes(String fileName) {
            File file = fileFor(fileName);
            if (!file.exists()) {
                return null;
            }
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies in 4096-byte chunks until read returns -1; an existing empty file yields
                // an empty array, not null.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } catch (IOException e) {
                return null;
            } finally {
                closeQuietly(in);
            }
        }

        /** Replaces the file's content; returns whether it was written. */
        public boolean writeBytes(String fileName, byte[] bytes) {
            File file = fileFor(fileName);
            File dir = file.getParentFile();
            // Creates filesDir/feed before the first write; if the folder is missing and mkdirs
            // fails, nothing is opened.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            OutputStream out = null;
            try {
                // FileOutputStream without append truncates, so the old content is fully replaced.
                out = new FileOutputStream(file);
                // A null array writes an empty file, so a later readBytes returns zero bytes.
                out.write(bytes == null ? new byte[0] : bytes);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                closeQuietly(out);
            }
        }

        /** Returns whether the file was there and is now gone. */
        public boolean deleteFile(String fileName) {
            // File.delete returns false both when the file is absent and when deletion fails.
            return fileFor(fileName).delete();
        }

        /**
         * Close errors are swallowed so they never replace the calling method's return value.
         */
        private static void closeQuietly(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static final class FeedStoreHolder {
        public static final FeedStore feedStore = new FeedStore("feed");

        private FeedStoreHolder() {

        }

        public static FeedStore getInstance() {
            return feedStore;
        }
    }
}
