/*
 * Parcelable.Creator for Slot: createFromParcel passes the parcel to Slot's constructor, and
 * newArray returns a null-filled array of that size.
 */
package com.baidu.ubc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Slot from a Parcel.
 */
public class SlotCreator implements Parcelable.Creator<Slot> {
    @Override
    public Slot createFromParcel(Parcel in) {
        return new Slot(in);
    }

    @Override
    public Slot[] newArray(int size) {
        return new Slot[size];
    }
}
