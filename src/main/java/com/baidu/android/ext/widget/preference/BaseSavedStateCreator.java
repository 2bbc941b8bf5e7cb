/*
 * Rebuilds Preference.BaseSavedState objects from a Parcel and allocates typed arrays of them for
 * Android's Parcelable framework. The two Creator methods hand off to typed helpers, and each
 * helper first offers the call to the shared static interceptor and does its own work only when
 * that returns null.
 */
package com.baidu.android.ext.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class BaseSavedStateCreator implements Parcelable.Creator {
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
    
    /**
     * Reading goes through the BaseSavedState parcel constructor, so the parcel must be positioned
     * where that state was written.
     */
    public Preference.BaseSavedState readSavedState(Parcel in) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeL = interceptable.invokeL(23472, this, in);
			if (invokeL != null) {
				return (Preference.BaseSavedState) invokeL.objValue;
			}
		}
		Preference.BaseSavedState baseSavedState = new Preference.BaseSavedState(in);
		return baseSavedState;
	}

	public Preference.BaseSavedState[] newSavedStateArray(int size) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeI = interceptable.invokeI(23470, this, size);
			if (invokeI != null) {
				return (Preference.BaseSavedState[]) invokeI.objValue;
			}
		}
		Preference.BaseSavedState[] baseSavedStates = new Preference.BaseSavedState[size];
		return baseSavedStates;
	}
}
