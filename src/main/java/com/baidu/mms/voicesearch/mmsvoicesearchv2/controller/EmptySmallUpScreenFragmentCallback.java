/*
 * Supplies a SmallUpScreenFragmentCallback that does nothing: each callback method returns with no
 * effect unless $ic intercepts it. It is also Parcelable. It writes nothing to a Parcel and is
 * rebuilt from one without reading anything, so it passes through a Parcel as an empty object.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EmptySmallUpScreenFragmentCallback implements SmallUpScreenFragmentCallback {
    public static Interceptable $ic = null;
    /**
     * Parcelable needs this CREATOR to rebuild instances; the Parcel constructors below read
     * nothing from the Parcel.
     */
    public static final Parcelable.Creator<SmallUpScreenFragmentCallback> CREATOR = new CallbackCreator();

    public EmptySmallUpScreenFragmentCallback() {
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragmentCallback
    public void onAnimationStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27697, this) == null) {
            return;
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragmentCallback
    public void finishFragment(Fragment newFragment) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27698, this, newFragment) == null) {
            return;
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragmentCallback
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27699, this) == null) {
            return;
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragmentCallback
    public void onMicViewShortPress2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27700, this) == null) {
            return;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        Interceptable interceptable = $ic;
        InterceptResult result;
        // Returns 0 (no special contents) unless $ic gives a result, in which case that result's
        // intValue is used.
        return (interceptable == null || (result = interceptable.invokeV(27701, this)) == null) ? 0 : result.intValue;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Interceptable interceptable = $ic;
        // Writes no fields, which matches the Parcel constructor reading none.
        if (interceptable == null || interceptable.invokeLI(27702, this, out, flags) == null) {
            return;
        }
    }

    /**
     * The creator argument is unused; this public constructor only delegates to the private Parcel
     * constructor.
     */
    public EmptySmallUpScreenFragmentCallback(Parcel parcel, CallbackCreator creator) {
        this(parcel);
    }

    private EmptySmallUpScreenFragmentCallback(Parcel in) {
    }
}
