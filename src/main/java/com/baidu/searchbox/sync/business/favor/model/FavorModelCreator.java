/*
 * Parcelable creator installed as FavorModel.CREATOR. createFromParcel and newArray delegate to
 * typed methods that build a model through FavorModel(Parcel) or allocate a FavorModel array of
 * the requested size. Each typed method returns the static $ic hook's result instead when that
 * result is non-null.
 */
package com.baidu.searchbox.sync.business.favor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class FavorModelCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newModelArray(i);
    }

    public FavorModel fromParcel(Parcel parcel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50616, this, parcel);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        // Fields are read in the order FavorModel.writeToParcel wrote them, so the two must change
        // together.
        return new FavorModel(parcel);
    }

    public FavorModel[] newModelArray(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(50619, this, i);
            if (result != null) {
                return (FavorModel[]) result.objValue;
            }
        }
        return new FavorModel[i];
    }
}
