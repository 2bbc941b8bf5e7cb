/*
 * Rebuilds ObservableScrollView.SavedState objects from a Parcel for the platform's state restore.
 * The raw Parcelable.Creator methods createFromParcel and newArray delegate to typed helpers,
 * which first offer the call to the $ic hook and otherwise construct the state or array directly.
 */
package com.baidu.browser.motion;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SavedStateCreator implements Parcelable.Creator {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;

    public ObservableScrollView.SavedState newSavedState(Parcel parcel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(10061, this, parcel);
            if (interceptResult != null) {
                return (ObservableScrollView.SavedState) interceptResult.objValue;
            }
        }
        // Reading the fields is left to the SavedState constructor that takes a Parcel.
        return new ObservableScrollView.SavedState(parcel);
    }

    public ObservableScrollView.SavedState[] newSavedStateArray(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeI(10059, this, i);
            if (interceptResult != null) {
                return (ObservableScrollView.SavedState[]) interceptResult.objValue;
            }
        }
        // Returns an array of length i whose slots are all null, as the Creator contract's
        // newArray expects.
        return new ObservableScrollView.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSavedStateArray(i);
    }
}
