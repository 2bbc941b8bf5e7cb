package com.baidu.zeus.media.localserver;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

/**
 * Persistent config of downloading.
 */
public class DownloadConfig implements Externalizable {
    public static String configKey = "file-DownloadConfig";

    /** Config version */
    public String version = "1.0.0.0";

    /** Size of resource */
    public Long totalSize = 0L;

    /**
     * <p>Progress info of each segment, indexed by the key of the segment.
     * Each segment records its starting position and size.<p/>
     */
    public HashMap<Long, Segment> segments = new HashMap<Long, Segment>();

    /**
     * Mime type of content.
     */
    public String contentType = null;

    /**
     * Set new offset for a given segment.
     *
     * @param key    - key of a segment
     * @param offset - the new offset of the given segment
     */
    public void setSegmentOffset(long key, long offset) {
        if (ensureSegments()) {
            Segment segment = segments.get(key);

            // Be sure to re-put it into map
            if (null != segment) {
                segment.offset = offset;
                segments.put(key, segment);
            } else {
                // A new key starts with size 0. setSegmentSize ignores unknown keys, so for a new
                // key this must be called before setSegmentSize.
                segments.put(key, new Segment(offset, 0));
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
        if (ensureSegments()) {
            Segment segment = segments.get(key);

            // We will do nothing if the give key is not associated with a segment
            if (null != segment) {
                segment.size = size;
                segments.put(key, segment);
            }
        }
    }

    /**
     * Remove a segment from config.
     *
     * @param key - key of a segment
     */
    public void removeSegment(long key) {
        if (ensureSegments()) {
            segments.remove(key);
        }
    }

    /**
     * Get offset of a specified segment record.
     *
     * @param key - key of a segment
     * @return 0 if no such record
     */
    public long getSegmentOffset(long key) {
        long offset = 0;

        if (ensureSegments()) {
            Segment item = segments.get(key);
            offset = item != null ? item.offset : 0;
        }

        return offset;
    }

    /**
     * Get the recorded size of a specified segment.
     *
     * @param key - key of a segment
     * @return 0 if no such record
     */
    public long getSegmentSize(long key) {
        long size = 0;

        if (ensureSegments()) {
            Segment item = segments.get(key);
            size = item != null ? item.size : 0;
        }

        return size;
    }

    /**
     * <p>Find the covering segment for a given position.</p>
     * <p>When collision happens (more than one segment has the given position),
     * the one with bigger size will be chosen.</p>
     *
     * @param position - see above
     * @return -1 if no segment found.
     */
    public long findSegmentKey(long position) {
        long key = -1;

        if (ensureSegments()) {
            long max = -1;

            // Ranges are half-open: offset 100 and size 50 cover positions 100 to 149. On equal
            // sizes the first match in map order is kept.
            for (Map.Entry<Long, Segment> entry : segments.entrySet()) {
                long offset = entry.getValue().offset;
                long endPosition = entry.getValue().offset + entry.getValue().size;

                // A segment with offset 0 and size 0 is taken to cover any position. It is picked
                // without the size comparison and does not raise max.
                if (offset == 0 && endPosition == 0) {
                    key = entry.getKey();
                } else if (position >= offset && position < endPosition && entry.getValue().size > max) {
                    max = entry.getValue().size;
                    key = entry.getKey();
                }
            }
        }

        return key;
    }

    /**
     * <p>Find the key of the segment whose offset is the nearest one after
     * the offset of the given segment.<p/>
     *
     * @param position - key of the current segment
     * @return 0 if no segment found.
     */
    public long findNextSegmentKey(long position) {
        long key = -1;
        long currentOffset, minimal = Long.MAX_VALUE;
        Map.Entry<Long, Segment> result = null;

        if (ensureSegments()) {
            // The argument is a segment key, not a byte position. An unknown key gives offset 0,
            // so the search starts from the beginning.
            currentOffset = getSegmentOffset(position);
            for (Map.Entry<Long, Segment> entry : segments.entrySet()) {
                // Strictly greater, so segments sharing the current offset are skipped. E.g.
                // offsets 0, 200 and 500 with the current one at 200 give the key at 500.
                if (entry.getValue().offset > currentOffset && entry.getValue().offset < minimal) {
                    minimal = entry.getValue().offset;
                    result = entry;
                }
            }

            // Returns 0, not -1, when no later segment exists, unlike findSegmentKey.
            key = result != null ? result.getKey() : 0;
        }

        return key;
    }

    @Override
    public String toString() {
        String result = "";

        // Any exception while building, e.g. from a null segments map, is printed and an empty
        // string is returned.
        try {
            StringBuilder builder = new StringBuilder();

            builder.append("Version = ").append(version).append(";");
            builder.append("total = ").append(totalSize).append(";");
            builder.append("contentType = ").append(contentType).append(";");

            builder.append("Segments:");
            for (Map.Entry<Long, Segment> entry : segments.entrySet()) {
                builder.append('[')
                        .append(entry.getKey())
                        .append(" : offset = ")
                        .append(entry.getValue().offset)
                        .append(" | ")
                        .append(" size = ")
                        .append(entry.getValue().size)
                        .append(']');
            }

            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Load config from a given file.
     *
     * @param file - the file to read the config from
     * @return null if the file is null or any exception happens; the file is
     * then recreated empty.
     */
    public static DownloadConfig load(File file) {
        DownloadConfig config = null;

        if (null == file) {
            return config;
        }

        ObjectInputStream stream = null;
        FileInputStream fileStream = null;

        try {
            // ObjectInputStream reads the stream header in its constructor, so an empty file, as
            // created below or by DownloadConfigHolder.open, fails here with an IOException.
            fileStream = new FileInputStream(file);
            stream = new ObjectInputStream(fileStream);
            config = (DownloadConfig) stream.readObject();
            stream.close();
        } catch (StreamCorruptedException e) {
            // Every failure path does the same: the unreadable file is deleted and recreated empty
            // so the next save starts from a fresh file, and null is returned.
            config = null;
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException i) {
                i.printStackTrace();
            }
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            config = null;
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException i) {
                i.printStackTrace();
            }
            e.printStackTrace();
        } catch (IOException e) {
            config = null;
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException i) {
                i.printStackTrace();
            }
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            config = null;
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException i) {
                i.printStackTrace();
            }
            e.printStackTrace();
        } catch (ClassCastException e) {
            // Reached when the file holds a serialized object of another class.
            config = null;
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException i) {
                i.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (null != fileStream) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return config;
    }

    /**
     * <p>Get total size of the resource.</p>
     *
     * @return 0 if no total size is set
     */
    public long getTotalSize() {
        // totalSize is a public Long and may be set to null directly.
        return totalSize != null ? totalSize : 0;
    }

    /**
     * Set total size.
     *
     * @param size - total size of the resource.
     */
    public void setTotalSize(long size) {
        totalSize = size;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing DownloadConfig; readExternal
     * creates them on this.
     */
    private class Segment {
        public Segment(long offset, long size) {
            super();
            this.offset = offset;
            this.size = size;
        }

        public Long offset;  // starting position of this segment.
        public Long size;    // size of this segment.
    }

    /**
     * The map is a public field and may be set to null. It is recreated on demand, so this always
     * returns true.
     */
    private boolean ensureSegments() {
        if (null == segments) {
            segments = new HashMap<Long, Segment>();
        }

        return null != segments;
    }

    /**
     * Set a proper MIME type for this content
     *
     * @param type - the MIME type
     */
    public void setContentType(String type) {
        contentType = type;
    }

    /**
     * Get a proper MIME type for this content
     *
     * @return the MIME type
     */
    public String getContentType() {
        return contentType;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Fields must be read in the exact order writeExternal writes them: version, totalSize,
        // contentType, segment count, then key, offset and size per segment. Strings are stored
        // reversed and reversed back here.
        version = ((StringBuffer) in.readObject()).reverse().toString();
        totalSize = in.readLong();
        contentType = ((StringBuffer) in.readObject()).reverse().toString();

        int length = in.readInt();
        // Replaces any existing map; segments not in the stream are dropped.
        segments = new HashMap<Long, Segment>(length);
        Long key;
        Long offset;
        Long size;
        for (int i = 0; i < length; i++) {
            key = in.readLong();
            offset = in.readLong();
            size = in.readLong();
            Segment segment = new Segment(offset, size);
            segments.put(key, segment);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // A null version or contentType is written as an empty string, so after a round trip it
        // reads back as "" rather than null.
        out.writeObject(new StringBuffer(version != null ? version : "").reverse());
        out.writeLong(totalSize != null ? totalSize : 0);
        out.writeObject(new StringBuffer(contentType != null ? contentType : "").reverse());

        if (null != segments) {
            out.writeInt(segments.size());
            for (Map.Entry<Long, Segment> entry : segments.entrySet()) {
                out.writeLong(entry.getKey());
                out.writeLong(entry.getValue().offset);
                out.writeLong(entry.getValue().size);
            }
        }
    }

}
