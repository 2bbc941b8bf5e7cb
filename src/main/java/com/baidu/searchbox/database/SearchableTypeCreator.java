/*
 * A Parcelable creator that rebuilds SearchCategoryControl.SearchableType objects from a Parcel
 * and allocates typed arrays for them. Both methods first offer the call to $ic and return its
 * object result when that result is non-null.
 */
package com.baidu.searchbox.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class SearchableTypeCreator implements Parcelable.Creator<SearchCategoryControl.SearchableType> {
    public static Interceptable $ic;

    @Override
    public SearchCategoryControl.SearchableType createFromParcel(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45564, this, in);
            if (invokeL != null) {
                return (SearchCategoryControl.SearchableType) invokeL.objValue;
            }
        }
        // Reading is left to the type's Parcel constructor, which must read fields in the same
        // order the type wrote them.
        return new SearchCategoryControl.SearchableType(in);
    }

    @Override
    public SearchCategoryControl.SearchableType[] newArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(45562, this, size);
            if (invokeI != null) {
                return (SearchCategoryControl.SearchableType[]) invokeI.objValue;
            }
        }
        return new SearchCategoryControl.SearchableType[size];
    }
}
