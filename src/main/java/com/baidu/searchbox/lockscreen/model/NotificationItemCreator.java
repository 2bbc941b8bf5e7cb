/*
 * Parcelable.Creator that rebuilds NotificationItem objects from a Parcel and creates typed arrays
 * for them. The raw interface methods createFromParcel and newArray forward to typed methods, and
 * each of those returns the $ic hook's result when it supplies one.
 */
package com.baidu.searchbox.lockscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Notification items creator
 */
public final class NotificationItemCreator implements Parcelable.Creator {
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel data) {
        return createItemFromParcel(data);
    }

    @Override
    public Object[] newArray(int size) {
        return createItemArray(size);
    }

    /**
     * construct parcelable object
     *
     * @param data 序列化数据
     * @return NotificationItem
     */
    public NotificationItem createItemFromParcel(Parcel data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(29627, this, data);
            if (interceptResult != null) {
                return (NotificationItem) interceptResult.objValue;
            }
        }
        // All field reading is left to the NotificationItem Parcel constructor.
        return new NotificationItem(data);
    }

    /**
     * array
     *
     * @param size 大小
     * @return array
     */
    public NotificationItem[] createItemArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeI(29629, this, size);
            if (interceptResult != null) {
                return (NotificationItem[]) interceptResult.objValue;
            }
        }
        // Every element starts as null; the caller fills the array.
        return new NotificationItem[size];
    }
}
