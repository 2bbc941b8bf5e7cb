/*
 * Screen entry for a status string; its getCount of -1 means the presenter schedules no automatic
 * clear, so a status stays until it is replaced or cleared.
 */
package com.baidu.searchbox.echoshow.screen;

import android.text.TextUtils;

public class StatusEntry implements ScreenItem<String> {
    public String mStatus;

    public StatusEntry(String status) {
        this.mStatus = status;
    }

    @Override
    public int getPriority() {
        return DataType.STATUS.ordinal();
    }

    @Override
    public DataType getDataType() {
        return DataType.STATUS;
    }

    public String getStatus() {
        return TextUtils.isEmpty(mStatus) ? null : mStatus;
    }

    @Override
    public int getCount() {
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the other entry's status is normalized, so two entries holding an empty non-null
        // status compare unequal.
        return obj instanceof StatusEntry && TextUtils.equals(mStatus, ((StatusEntry) obj).getStatus());
    }
}
