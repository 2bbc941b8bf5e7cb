package com.baidu.searchbox.qrcode.history;

import android.content.Context;
import android.text.format.DateUtils;

import com.baidu.searchbox.qrcode.BarcodeType;

/**
 * One row of the scan history: what kind of code it was, what it held, when it was scanned and
 * the name it is shown under. An image row (IMAGE_CODE) holds the key path of its picture as its
 * content.
 */
public class BarcodeInfo {

    /** Row id; -1 until the row is stored. */
    public long id = -1;
    public BarcodeType barcodeType;
    public int subType;
    public String content;
    public long timestamp;
    public String displayName;

    public BarcodeInfo(BarcodeType barcodeType, int subType, String content, long timestamp, String displayName) {
        this.barcodeType = barcodeType;
        this.subType = subType;
        this.content = content;
        this.timestamp = timestamp;
        this.displayName = displayName;
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** @return the scan time as the device writes dates and times */
    public String getDisplayTime(Context context) {
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public String getImageKeyPath() {
        return content;
    }
}
