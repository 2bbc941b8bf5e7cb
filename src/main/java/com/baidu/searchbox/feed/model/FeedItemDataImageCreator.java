/*
 * Parcelable creator that rebuilds FeedItemDataNews.Image objects from a Parcel and allocates
 * typed arrays for them; the untyped Parcelable.Creator methods forward to the typed createImage
 * and newImageArray.
 */
package com.baidu.searchbox.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Construct Image instances from Parcel
 */
public final class FeedItemDataImageCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    /**
     * Forwards to createImage, so the hook check there also covers reads from a parcel.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return createImage(in);
    }

    /**
     * Forwards to newImageArray, which returns an Image array typed as Object[].
     */
    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    /**
     * Returns a typed Image array of the requested size with every element null.
     */
    public FeedItemDataNews.Image[] newImageArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(11301, this, size);
            if (result != null) {
                return (FeedItemDataNews.Image[]) result.objValue;
            }
        }
        return new FeedItemDataNews.Image[size];
    }

    /**
     * Reading is delegated to the Image constructor that takes a Parcel, so the order of fields
     * read from the parcel is set there.
     */
    public FeedItemDataNews.Image createImage(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11303, this, source);
            if (result != null) {
                return (FeedItemDataNews.Image) result.objValue;
            }
        }
        return new FeedItemDataNews.Image(source);
    }
}
