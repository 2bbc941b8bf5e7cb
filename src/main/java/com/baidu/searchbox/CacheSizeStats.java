/*
 * Mutable holder for per-category cache sizes, all starting at zero, plus a selection total.
 * Getters and setters store values as given, with no checks.
 */
package com.baidu.searchbox;

public class CacheSizeStats {
    /**
     * Sizes are counted in bytes: the chat and video cleanup tasks divide them by 1024 and label
     * the result "kb".
     */
    public long apsDataSize = 0;
    public long cookieSize = 0;
    public long extraSize = 0;
    public long imDataSize = 0;
    public long otherDataSize = 0;
    /**
     * Running total of the categories currently ticked for clearing, kept by callers that add or
     * subtract a category's size on each toggle; the setter accepts any value, including negative
     * ones.
     */
    public long selectedSize = 0;
    public long videoDataSize = 0;

    public long getCookieSize() {
        return this.cookieSize;
    }

    public void setCookieSize(long cookieSize) {
        this.cookieSize = cookieSize;
    }

    public long getSelectedSize() {
        return this.selectedSize;
    }

    public void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    public long getOtherDataSize() {
        return this.otherDataSize;
    }

    public void setOtherDataSize(long otherDataSize) {
        this.otherDataSize = otherDataSize;
    }

    public long getApsDataSize() {
        return this.apsDataSize;
    }

    public void setApsDataSize(long apsDataSize) {
        this.apsDataSize = apsDataSize;
    }

    public long getImDataSize() {
        return this.imDataSize;
    }

    public void setImDataSize(long imDataSize) {
        this.imDataSize = imDataSize;
    }

    public long getVideoDataSize() {
        return this.videoDataSize;
    }

    public void setVideoDataSize(long videoDataSize) {
        this.videoDataSize = videoDataSize;
    }

    public long getExtraSize() {
        return this.extraSize;
    }

    public void setExtraSize(long extraSize) {
        this.extraSize = extraSize;
    }
}
