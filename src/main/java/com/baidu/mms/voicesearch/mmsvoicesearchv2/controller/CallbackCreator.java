/*
 * Supplies the Parcelable creator for SmallUpScreenFragmentCallback: createFromParcel and newArray
 * hand off to typed helpers, and each helper first lets the static interceptor in $ic return a
 * result before falling back to its own default.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class CallbackCreator implements Parcelable.Creator {
    /**
     * When non-null, both helpers consult this first; a null InterceptResult from it means the
     * default path runs.
     */
    public static Interceptable $ic;

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newCallbackArray(i);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createCallback(parcel);
    }

    public SmallUpScreenFragmentCallback[] newCallbackArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(27859, this, size);
            if (result != null) {
                return (SmallUpScreenFragmentCallback[]) result.objValue;
            }
        }
        // The array returned has the requested length.
        return new SmallUpScreenFragmentCallback[size];
    }

    public SmallUpScreenFragmentCallback createCallback(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(27861, this, source);
            if (result != null) {
                return (SmallUpScreenFragmentCallback) result.objValue;
            }
        }
        // With no interceptor result, every parcel becomes an EmptySmallUpScreenFragmentCallback
        // built from the source, with null as the second constructor argument.
        return new EmptySmallUpScreenFragmentCallback(source, null);
    }
}
