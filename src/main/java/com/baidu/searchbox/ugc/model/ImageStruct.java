package com.baidu.searchbox.ugc.model;

import android.text.TextUtils;

/**
 * One local image, known by its file path. Two structs for the same path are equal, so a photo
 * picked in one album counts as selected in every album that lists it.
 */
public class ImageStruct {
    public String path;

    public ImageStruct(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageStruct && TextUtils.equals(path, ((ImageStruct) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
