/*
 * Parcelable creator installed as FavorModel.Feature.CREATOR. createFromParcel builds a Feature
 * through its Parcel constructor, and newArray allocates a Feature array of the given size. Both
 * go through typed methods that return the static $ic hook's result instead when it is non-null.
 */
package com.baidu.searchbox.sync.business.favor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class FeatureCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    public FavorModel.Feature fromParcel(Parcel parcel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50621, this, parcel);
            if (result != null) {
                return (FavorModel.Feature) result.objValue;
            }
        }
        // Reads source, tag and duration in the order Feature.writeToParcel wrote them.
        return new FavorModel.Feature(parcel);
    }

    public FavorModel.Feature[] newFeatureArray(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(50624, this, i);
            if (result != null) {
                return (FavorModel.Feature[]) result.objValue;
            }
        }
        return new FavorModel.Feature[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newFeatureArray(i);
    }
}
