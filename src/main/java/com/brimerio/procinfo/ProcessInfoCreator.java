/*
 * Rebuilds ProcessInfo objects from a Parcel, reading the command line and then the pid, and
 * supplies typed arrays as Parcelable.Creator requires.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.Interceptable;

public final class ProcessInfoCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    public ProcessInfoCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProcessInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcessInfo[size];
    }
}
