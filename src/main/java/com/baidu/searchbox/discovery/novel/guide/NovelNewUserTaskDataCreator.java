/*
 * Rebuilds a NovelNewUserTaskData from a Parcel by reading nine strings into its setters, and
 * allocates typed arrays for Parcelable consumers.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

public final class NovelNewUserTaskDataCreator
        implements Parcelable.Creator {

    @Override
    public NovelNewUserTaskData createFromParcel(Parcel parcel) {
        // The nine readString calls must follow the exact order in which the fields were written,
        // or every later value shifts into the wrong field.
        NovelNewUserTaskData instance = new NovelNewUserTaskData();
        instance.setTitle(parcel.readString());
        instance.setDescription(parcel.readString());
        instance.setButtonText(parcel.readString());
        instance.setRewardText(parcel.readString());
        instance.setRuleText(parcel.readString());
        instance.setStatusText(parcel.readString());
        instance.setImageUrl(parcel.readString());
        instance.setCommand(parcel.readString());
        instance.setActionUrl(parcel.readString());
        return instance;
    }

    @Override
    public NovelNewUserTaskData[] newArray(int size) {
        // Every slot of the returned array starts out null.
        return new NovelNewUserTaskData[size];
    }

}
