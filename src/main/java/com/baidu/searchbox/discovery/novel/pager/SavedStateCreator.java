/*
 * Parcelable creator that rebuilds NovelDrawablePageIndicator.SavedState objects from a Parcel and
 * makes typed arrays of them. The untyped Creator methods delegate to the typed ones. Each typed
 * method returns the static Interceptable's result when it gives one.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SavedStateCreator implements Parcelable.Creator{
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel source) {
        // The Creator interface is raw, so the typed SavedState is returned as Object.
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int length) {
        return newSavedStateArray(length);
    }

    public NovelDrawablePageIndicator.SavedState createSavedState(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48932, this, source);
            if (result != null) {
                return (NovelDrawablePageIndicator.SavedState) result.objValue;
            }
        }
        return new NovelDrawablePageIndicator.SavedState(source, null);
    }

    public NovelDrawablePageIndicator.SavedState[] newSavedStateArray(int length) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(48930, this, length);
            if (result != null) {
                return (NovelDrawablePageIndicator.SavedState[]) result.objValue;
            }
        }
        // The elements start as null, as Parcelable.Creator.newArray expects.
        return new NovelDrawablePageIndicator.SavedState[length];
    }
}
