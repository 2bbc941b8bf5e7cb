/*
 * Rebuilds ProcFile objects from a Parcel and supplies typed arrays for them, as the
 * Parcelable.Creator contract requires.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.Interceptable;

public final class ProcFileCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    public ProcFileCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProcFile(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcFile[size];
    }
}
