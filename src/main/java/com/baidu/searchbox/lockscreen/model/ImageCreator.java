/*
 * Supplies the Parcelable.Creator that LockScreenItemDataNews.Image exposes as its CREATOR.
 * createFromParcel delegates to the Image(Parcel) constructor, so it reads exactly what
 * Image.writeToParcel wrote. newArray returns an array of the requested size with every slot null.
 */
package com.baidu.searchbox.lockscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews.Image;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ImageCreator implements Parcelable.Creator<Image> {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    @Override
    public Image createFromParcel(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29601, this, source);
            if (result != null) {
                return (Image) result.objValue;
            }
        }
        return new Image(source);
    }

    @Override
    public Image[] newArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(29603, this, size);
            if (result != null) {
                return (Image[]) result.objValue;
            }
        }
        return new Image[size];
    }
}
