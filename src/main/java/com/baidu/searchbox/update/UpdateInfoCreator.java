/*
 * Rebuilds UpdateInfo objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * and newArray only delegate to readFromParcel and createUpdateInfoArray, and each of those can be
 * overridden by an installed interceptor.
 */
package com.baidu.searchbox.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class UpdateInfoCreator implements Parcelable.Creator<UpdateInfo> {
    public static Interceptable $ic;

    @Override // android.os.Parcelable.Creator
    public UpdateInfo createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public UpdateInfo[] newArray(int size) {
        return createUpdateInfoArray(size);
    }

    public UpdateInfo readFromParcel(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(10210, this, in);
            if (invokeL != null) {
                return (UpdateInfo) invokeL.objValue;
            }
        }
        // Reads in a fixed order: an int version code, six strings (url, version string, html, rn,
        // JS data, pre-download content), then a boolean array. The writing side must use the same
        // order and types, or every later field is shifted.
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setUpdateVersionCode(in.readInt());
        updateInfo.setUrl(in.readString());
        updateInfo.setVersionStr(in.readString());
        updateInfo.setHtml(in.readString());
        updateInfo.setRn(in.readString());
        updateInfo.setJsData(in.readString());
        updateInfo.setPreDownCon(in.readString());
        // readBooleanArray fills this array and throws if the stored length is not 2; index 0 sets
        // force-upgrade and index 1 sets signature-check match.
        boolean[] bs = new boolean[2];
        in.readBooleanArray(bs);
        updateInfo.setForceUpgrade(bs[0]);
        updateInfo.setSigCheckMatched(bs[1]);
        return updateInfo;
    }

    public UpdateInfo[] createUpdateInfoArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(10213, this, size);
            if (invokeI != null) {
                return (UpdateInfo[]) invokeI.objValue;
            }
        }
        // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
        return new UpdateInfo[size];
    }
}
