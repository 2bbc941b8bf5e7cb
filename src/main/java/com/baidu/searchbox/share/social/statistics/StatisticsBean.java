/*
 * A Parcelable with no fields. writeToParcel writes nothing and CREATOR builds a fresh instance
 * without reading, so parcelling it moves no data.
 */
package com.baidu.searchbox.share.social.statistics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The statistics a share carries across processes inside its parcelled ShareContent.
 */
public class StatisticsBean implements Parcelable {
    public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel in) {
            // Reads nothing, matching the empty writeToParcel; any field added later must be
            // written and read in the same order.
            return new StatisticsBean();
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
