/*
 * Parcelable.Creator for Flow: reading passes the parcel and this creator to Flow's constructor,
 * and newArray gives a null-filled array.
 */
package com.baidu.ubc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Flow from a Parcel.
 */
public class FlowCreator implements Parcelable.Creator<Flow> {
    @Override
    public Flow createFromParcel(Parcel in) {
        return new Flow(in, this);
    }

    @Override
    public Flow[] newArray(int size) {
        return new Flow[size];
    }
}
