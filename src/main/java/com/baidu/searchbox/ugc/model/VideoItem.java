package com.baidu.searchbox.ugc.model;

/**
 * One local video: its file path, duration in milliseconds and size in bytes.
 */
public class VideoItem {
    public String path;
    public long duration;
    public long size;

    public long getSize() {
        return size;
    }
}
