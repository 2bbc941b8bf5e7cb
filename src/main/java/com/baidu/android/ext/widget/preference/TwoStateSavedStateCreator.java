/*
 * Creator that the Parcelable system uses to restore TwoStatePreference.SavedState instances and
 * their arrays. A non-null result from the $ic hook short-circuits either method, and its objValue
 * is cast and returned.
 */
package com.baidu.android.ext.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class TwoStateSavedStateCreator implements Parcelable.Creator<TwoStatePreference.SavedState> {
    // hook for runtime patches
    public static Interceptable $ic;

    @Override
    public TwoStatePreference.SavedState createFromParcel(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(23597, this, in);
            if (result != null) {
                return (TwoStatePreference.SavedState) result.objValue;
            }
        }
        // The parcel is read only inside SavedState's Parcel constructor, so its read order must
        // mirror its write order.
        return new TwoStatePreference.SavedState(in);
    }

    @Override
    public TwoStatePreference.SavedState[] newArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(23594, this, size);
            if (result != null) {
                return (TwoStatePreference.SavedState[]) result.objValue;
            }
        }
        // The returned array holds only nulls, to be filled by the caller.
        return new TwoStatePreference.SavedState[size];
    }
}
