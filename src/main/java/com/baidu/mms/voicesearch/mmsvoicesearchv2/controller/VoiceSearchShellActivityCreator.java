/*
 * Parcelable creator that rebuilds a VoiceSearchShellActivity from a parcel and hands it back as a
 * SmallUpScreenFragmentCallback. createFromParcel and newArray only forward to the typed methods,
 * where the static interceptor is consulted before the default construction or allocation.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class VoiceSearchShellActivityCreator implements Parcelable.Creator {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;

    @Override
    public Object createFromParcel(Parcel source) {
        return createCallback(source);
    }

    /**
     * A zero size gives an empty array; slots start null until the framework fills them.
     */
    public SmallUpScreenFragmentCallback[] newCallbackArray(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(27887, this, size);
            if (result != null) {
                return (SmallUpScreenFragmentCallback[]) result.objValue;
            }
        }
        return new SmallUpScreenFragmentCallback[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newCallbackArray(size);
    }

    public SmallUpScreenFragmentCallback createCallback(Parcel source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(27889, this, source);
            if (result != null) {
                return (SmallUpScreenFragmentCallback) result.objValue;
            }
        }
        // The activity is built from the parcel through its parcel constructor with null as the
        // second argument, and is returned as a callback.
        return new VoiceSearchShellActivity(source, null);
    }
}
