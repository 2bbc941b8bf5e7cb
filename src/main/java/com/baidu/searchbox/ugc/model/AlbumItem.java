/*
 * The fields are filled through setters. addImage appends images in call order and does not check
 * for duplicates.
 */
package com.baidu.searchbox.ugc.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One local photo folder and its images. Albums are the same when their folder paths are the same;
 * they sort newest folder first.
 */
public class AlbumItem implements Comparable<AlbumItem> {
    public String name;
    public String path;
    public long lastModified;
    public ArrayList<ImageStruct> images = new ArrayList<ImageStruct>();

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbumName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void addImage(ImageStruct image) {
        images.add(image);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null paths as equal, so two albums without a path are equal.
        // hashCode returns 0 for a null path to match this.
        return o instanceof AlbumItem && TextUtils.equals(path, ((AlbumItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int compareTo(AlbumItem another) {
        // The arguments are reversed to get newest first. With this=200 and another=100,
        // Long.compare(100, 200) is -1, so the album at 200 sorts first.
        return Long.compare(another.lastModified, lastModified);
    }
}
