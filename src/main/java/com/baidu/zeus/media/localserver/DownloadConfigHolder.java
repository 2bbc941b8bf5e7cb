package com.baidu.zeus.media.localserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Wraps one DownloadConfig and its backing file. Every method locks on DownloadConfigHolder.class,
 * so all holders in the process share one lock, and a save on one holder blocks reads on every
 * other holder.
 */
public class DownloadConfigHolder {
    public static String holderKey = "filecache-DownloadConfigHolder";

    public DownloadConfig config = null;

    public boolean loaded = false;

    public long timestamp = -1;

    public File file = null;

    public void open(File file) {
        // Set outside the lock and on every call, even after the first load. The config loaded
        // first stays, and save then writes it to the latest file.
        this.file = file;

        synchronized (DownloadConfigHolder.class) {
            // Loading happens once per holder. Until then config is null, so reads return 0 (-1
            // for key lookups) and writes are ignored.
            if (!loaded) {
                if (null != file) {
                    try {
                        if (!file.exists()) {
                            // The new file stays empty until save. A later load of an empty file
                            // fails and yields a fresh config.
                            file.createNewFile();
                            config = new DownloadConfig();
                        } else {
                            config = DownloadConfig.load(file);

                            if (null == config) {
                                config = new DownloadConfig();
                            }
                        }
                    } catch (IOException e) {
                        // After this block config is never null, whichever path was taken.
                        config = new DownloadConfig();
                    }
                } else {
                    config = new DownloadConfig();
                }

                loaded = true;
            }
        }
    }

    /**
     * Set new offset for a given segment.
     *
     * @param key    - key of a segment
     * @param offset - the new offset of the given segment
     */
    public void setSegmentOffset(long key, long offset) {
        synchronized (DownloadConfigHolder.class) {
            if (null != config) {
                config.setSegmentOffset(key, offset);
            }
        }
    }

    /**
     * Set new size for a given segment.
     *
     * @param key  - key of a segment
     * @param size - the new size of the given segment
     */
    public void setSegmentSize(long key, long size) {
        synchronized (DownloadConfigHolder.class) {
            if (null != config) {
                config.setSegmentSize(key, size);
            }
        }
    }

    /**
     * Remove a segment from config.
     *
     * @param key - key of a segment
     */
    public void removeSegment(long key) {
        synchronized (DownloadConfigHolder.class) {
            if (null != config) {
                config.removeSegment(key);
            }
        }
    }

    /**
     * Get offset of a specified segment record.
     *
     * @param key - key of a segment
     * @return 0 if no such record
     */
    public long getSegmentOffset(long key) {
        synchronized (DownloadConfigHolder.class) {
            return null != config ? config.getSegmentOffset(key) : 0;
        }
    }

    /**
     * Get the recorded size of a specified segment.
     *
     * @param key - key of a segment
     * @return 0 if no such record
     */
    public long getSegmentSize(long key) {
        synchronized (DownloadConfigHolder.class) {
            return null != config ? config.getSegmentSize(key) : 0;
        }
    }

    /**
     * Get the total size of the resource to be downloaded.
     *
     * @return see above
     */
    public long getTotalSize() {
        synchronized (DownloadConfigHolder.class) {
            return null != config ? config.getTotalSize() : 0;
        }
    }

    /**
     * Set total size.
     *
     * @param size - total size of the resource.
     */
    public void setTotalSize(long size) {
        synchronized (DownloadConfigHolder.class) {
            if (null != config) {
                config.setTotalSize(size);
            }
        }
    }

    /**
     * Set a proper MIME type for this content
     *
     * @param type - the MIME type
     */
    public void setContentType(String type) {
        synchronized (DownloadConfigHolder.class) {
            if (null != config) {
                config.setContentType(type);
            }
        }
    }

    public long findSegmentKey(long position) {
        synchronized (DownloadConfigHolder.class) {
            return null != config ? config.findSegmentKey(position) : -1;
        }
    }

    /**
     * Returns the shared instance, not a copy. Changes made through it are not guarded by the
     * lock.
     */
    public final DownloadConfig getConfig() {
        synchronized (DownloadConfigHolder.class) {
            return config;
        }
    }

    /**
     * Get timestamp of config.
     *
     * @return -1 if no timestamp provided
     */
    public long getTimestamp() {
        synchronized (DownloadConfigHolder.class) {
            return timestamp;
        }
    }

    /**
     * Bind a timestamp for given config.
     *
     * @param timestamp - the timestamp to bind
     */
    public void setTimestamp(long timestamp) {
        synchronized (DownloadConfigHolder.class) {
            this.timestamp = timestamp;
        }
    }

    public long findNextSegmentKey(long position) {
        synchronized (DownloadConfigHolder.class) {
            // -1 here means the holder was never opened. The config itself returns 0 when no later
            // segment exists.
            return null != config ? config.findNextSegmentKey(position) : -1;
        }
    }

    public void save() {
        synchronized (DownloadConfigHolder.class) {
            try {
                if (null != file && null != config) {
                    // FileOutputStream truncates, so each save replaces the whole file, written
                    // through DownloadConfig.writeExternal. Write errors are printed and not
                    // reported to the caller.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        ObjectOutputStream stream = new ObjectOutputStream(out);
                        stream.writeObject(config);
                        stream.flush();
                        stream.close();
                    } finally {
                        out.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
