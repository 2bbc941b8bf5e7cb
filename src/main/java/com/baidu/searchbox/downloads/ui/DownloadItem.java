/*
 * Serializable holder for one download row. It is read and written directly through public fields
 * by the picture grid handlers and the download screens.
 */
package com.baidu.searchbox.downloads.ui;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadItem implements Serializable {
    public String mMimeType;
    public String mFileName;
    public long mId;
    public String title;
    public long totalBytes;
    public long downloadedBytes;
    public float progress = -1;
    public String path;
    public String imageUrl;
    public String extra = "";
    public String dateKey = null;
    public boolean checked = false;
    public int type = 1;
    public String mFree = "1";
    /**
     * Separate from the mFree string. isFree reads only this boolean.
     */
    public boolean free = false;

    public long size;

    public long createTime;

    public boolean selected;

    public boolean needRemoveRecord;

    /**
     * Returns the boolean flag only. mFree is not consulted.
     */
    public boolean isFree() {
        return free;
    }

    public DownloadItem(boolean free) {
        this.free = free;
    }

    public DownloadItem() {
    }

    public String getDateKey() {
        // Computed once and cached. If createTime changes after the first call, the old key is
        // still returned.
        if (dateKey == null) {
            // The yyyyMMdd pattern gives an eight-digit day string in the default time zone, so
            // items created on the same local day share a key.
            dateKey = new SimpleDateFormat("yyyyMMdd").format(new Date(createTime));
        }
        return dateKey;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
