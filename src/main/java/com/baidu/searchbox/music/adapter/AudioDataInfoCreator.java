/*
 * Parcelable.Creator for AudioDataInfo: createFromParcel builds through the protected Parcel
 * constructor and newArray returns a null-filled array of the given size, both via public helpers.
 */
package com.baidu.searchbox.music.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioDataInfoCreator implements Parcelable.Creator<AudioDataInfo> {
    @Override
    public AudioDataInfo createFromParcel(Parcel source) {
        return createInfo(source);
    }

    @Override
    public AudioDataInfo[] newArray(int size) {
        return createArray(size);
    }

    public AudioDataInfo createInfo(Parcel in) {
        return new AudioDataInfo(in);
    }

    public AudioDataInfo[] createArray(int size) {
        return new AudioDataInfo[size];
    }
}
