/*
 * Parcelable.Creator for SearchBoxStateInfo: the untyped createFromParcel and newArray overrides
 * delegate to typed methods, which check the $ic hook before building the object from the parcel
 * or allocating an array of the requested size.
 */
package com.baidu.searchbox.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SearchBoxStateInfoCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    public SearchBoxStateInfo parseStateInfo(Parcel parcel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7313, this, parcel);
            if (invokeL != null) {
                return (SearchBoxStateInfo) invokeL.objValue;
            }
        }
        return new SearchBoxStateInfo(parcel, null);
    }

    /**
     * The new array holds only nulls, of length size.
     */
    public SearchBoxStateInfo[] newStateInfoArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(7316, this, size);
            if (invokeI != null) {
                return (SearchBoxStateInfo[]) invokeI.objValue;
            }
        }
        return new SearchBoxStateInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseStateInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateInfoArray(size);
    }
}
