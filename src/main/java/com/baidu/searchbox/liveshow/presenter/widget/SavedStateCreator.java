/*
 * Rebuilds PagerSlidingTabStrip.SavedState objects from a Parcel for Android's parceling
 * machinery. The raw Creator methods forward to typed helpers, which either read a state through
 * its two-argument constructor or allocate a typed array.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SavedStateCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // The array is created as SavedState[], so callers can cast it to that type; every slot
        // starts as null.
        return createSavedStateArray(i);
    }

    public PagerSlidingTabStrip.SavedState createSavedState(Parcel in) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // When the static hook returns a result, that object is returned instead of a newly read
        // state.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(28639, this, in)) == null)) ? (PagerSlidingTabStrip.SavedState) invokeL.objValue : new PagerSlidingTabStrip.SavedState(in, null);
    }

    public PagerSlidingTabStrip.SavedState[] createSavedStateArray(int size) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeI = interceptable.invokeI(28641, this, size)) == null)) ? (PagerSlidingTabStrip.SavedState[]) invokeI.objValue : new PagerSlidingTabStrip.SavedState[size];
    }
}
