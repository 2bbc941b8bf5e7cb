/*
 * Parcelable.Creator for SlidingPaneLayout.SavedState. The framework's untyped createFromParcel
 * and newArray delegate to typed helpers, and each helper first lets the $ic hook supply the
 * result.
 */
package com.baidu.searchbox.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SavedStateCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }

    /**
     * Builds the state through the SavedState constructor that takes the parcel plus a null second
     * argument.
     */
    public SlidingPaneLayout.SavedState createSavedState(Parcel source) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(16413, this, source);
            if (invokeL != null) {
                return (SlidingPaneLayout.SavedState) invokeL.objValue;
            }
        }
        return new SlidingPaneLayout.SavedState(source, null);
    }

    public SlidingPaneLayout.SavedState[] createSavedStateArray(int size) {
        if ($ic != null) {
            InterceptResult invokeI = $ic.invokeI(16416, this, size);
            if (invokeI != null) {
                return (SlidingPaneLayout.SavedState[]) invokeI.objValue;
            }
        }
        // Java fills the new array with nulls, which is the array form newArray must return.
        return new SlidingPaneLayout.SavedState[size];
    }
}
