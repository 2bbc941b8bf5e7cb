/*
 * Rebuilds ProcStat objects from a Parcel through the byte-taking constructor, which is public
 * unlike the plain Parcel one, and supplies typed arrays.
 */
package com.brimerio.procinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.Interceptable;

public final class ProcStatCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    public ProcStatCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProcStat(parcel, ((byte)0));
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcStat[size];
    }
}
