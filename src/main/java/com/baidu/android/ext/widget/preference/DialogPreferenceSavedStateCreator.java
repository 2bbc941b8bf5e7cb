package com.baidu.android.ext.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Parcelable.Creator for DialogPreference.SavedState. The untyped overrides only delegate; the
 * typed methods below do the work and can be intercepted.
 */
public final class DialogPreferenceSavedStateCreator implements Parcelable.Creator {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    /**
     * Create the state from the parcel.
     * 
     * @param in
     *            The parcel.
     * @return The saved state.
     */
    @Override
    public Object createFromParcel(final Parcel in) {
        return readSavedState(in);
    }

    /**
     * Create a new array with saved state.
     * 
     * @param size
     *            The array size.
     * @return The new array.
     */
    @Override
    public Object[] newArray(final int size) {
        return newSavedStateArray(size);
    }
    

	/**
	 * The parcel must be positioned at data in the order DialogPreference.SavedState reads it
	 * back.
	 */
	public DialogPreference.SavedState readSavedState(Parcel in) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeL = interceptable.invokeL(
					23444, this, in);
			if (invokeL != null) {
				return (DialogPreference.SavedState) invokeL.objValue;
			}
		}
		DialogPreference.SavedState state = new DialogPreference.SavedState(in);
		return state;
	}

	/**
	 * The new array's slots start as null; a negative size throws NegativeArraySizeException.
	 */
	public DialogPreference.SavedState[] newSavedStateArray(int size) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeI = interceptable.invokeI(
					23442, this, size);
			if (invokeI != null) {
				return (DialogPreference.SavedState[]) invokeI.objValue;
			}
		}
		DialogPreference.SavedState[] states = new DialogPreference.SavedState[size];
		return states;
	}
}
