/*
 * Parcelable.Creator that rebuilds TimePickerPreference.SavedState from a Parcel and allocates
 * typed arrays of it. Each method first lets the $ic patch hook supply the result. When the hook
 * returns non-null, its objValue is cast to the expected type and returned instead.
 */
package com.baidu.android.ext.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Creates saved states of TimePickerPreference from a parcel
 */
public final class TimePickerSavedStateCreator implements
        Parcelable.Creator<TimePickerPreference.SavedState> {
    // hook for runtime patches
    public static Interceptable $ic;

    @Override
    public TimePickerPreference.SavedState createFromParcel(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(23592, this, in);
            if (result != null) {
                return (TimePickerPreference.SavedState) result.objValue;
            }
        }
        // Reading the fields is left to SavedState's Parcel constructor, which must read them in
        // the same order they were written.
        return new TimePickerPreference.SavedState(in);
    }

    @Override
    public TimePickerPreference.SavedState[] newArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(23590, this, size);
            if (result != null) {
                return (TimePickerPreference.SavedState[]) result.objValue;
            }
        }
        // Every element starts as null; a size of 0 yields an empty array.
        return new TimePickerPreference.SavedState[size];
    }

}
