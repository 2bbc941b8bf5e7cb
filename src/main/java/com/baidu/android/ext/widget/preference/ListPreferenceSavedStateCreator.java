/*
 * Restores ListPreference.SavedState from a Parcel and makes typed arrays of it for Android's
 * Parcelable framework. createFromParcel and newArray hand off to typed helpers. Each helper asks
 * the static interceptor first and returns its result when that is non-null, and otherwise falls
 * back to the plain constructor or array allocation.
 */
package com.baidu.android.ext.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ListPreferenceSavedStateCreator implements Parcelable.Creator {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(final Parcel in) {
        return readSavedState(in);
    }

    @Override
    public Object[] newArray(final int size) {
       return newSavedStateArray(size);
    }
    
    public ListPreference.SavedState readSavedState(Parcel in) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeL = interceptable.invokeL(23467, this, in);
			if (invokeL != null) {
				return (ListPreference.SavedState) invokeL.objValue;
			}
		}
		ListPreference.SavedState state = new ListPreference.SavedState(in);
		return state;
	}

	/**
	 * A size of 0 gives an empty array, and a negative size throws NegativeArraySizeException.
	 */
	public ListPreference.SavedState[] newSavedStateArray(int size) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeI = interceptable.invokeI(23465, this, size);
			if (invokeI != null) {
				return (ListPreference.SavedState[]) invokeI.objValue;
			}
		}
		ListPreference.SavedState[] states = new ListPreference.SavedState[size];
		return states;
	}
}
