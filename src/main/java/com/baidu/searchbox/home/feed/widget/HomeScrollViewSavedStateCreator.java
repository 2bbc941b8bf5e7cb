/*
 * Parcelable creator for HomeScrollView saved state. Each of the three framework entry points
 * delegates to a typed method. Each typed method first offers its call to the $ic interceptor.
 * When the interceptor returns a result, that result's objValue is used instead of building a new
 * object.
 */
package com.baidu.searchbox.home.feed.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class HomeScrollViewSavedStateCreator implements Parcelable.ClassLoaderCreator {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel in) {
        return createSavedState(in);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        // The two-argument form passes the class loader through to the saved state's constructor.
        // The one-argument form builds the state without a loader.
        return createSavedState(in, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public HomeScrollView.HomeScrollViewSavedState createSavedState(Parcel in, ClassLoader loader) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(22168, this, in, loader);
            if (result != null) {
                // The interceptor's objValue is cast to the saved-state type, so it must hold one.
                return (HomeScrollView.HomeScrollViewSavedState) result.objValue;
            }
        }
        return new HomeScrollView.HomeScrollViewSavedState(in, loader);
    }

    public HomeScrollView.HomeScrollViewSavedState createSavedState(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22173, this, in);
            if (result != null) {
                return (HomeScrollView.HomeScrollViewSavedState) result.objValue;
            }
        }
        return new HomeScrollView.HomeScrollViewSavedState(in);
    }

    /**
     * Returns an array with every slot null. A size of 0 gives an empty array, and a negative size
     * throws NegativeArraySizeException.
     */
    public HomeScrollView.HomeScrollViewSavedState[] newSavedStateArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(22171, this, size);
            if (result != null) {
                return (HomeScrollView.HomeScrollViewSavedState[]) result.objValue;
            }
        }
        return new HomeScrollView.HomeScrollViewSavedState[size];
    }
}
