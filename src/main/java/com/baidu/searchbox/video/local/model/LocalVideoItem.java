package com.baidu.searchbox.video.local.model;

import android.text.TextUtils;

/**
 * A video file found on the device by the local video scan; two items are the same video when
 * their paths are equal.
 */
public class LocalVideoItem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalVideoItem && TextUtils.equals(path, ((LocalVideoItem) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
