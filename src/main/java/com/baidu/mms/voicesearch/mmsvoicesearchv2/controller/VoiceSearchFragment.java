/*
 * Abstract base for voice search fragments. It keeps an argument Bundle that subclasses read.
 * onAttach only defers to the framework, and onDetach logs a warning before doing the same.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.Interceptable;

public abstract class VoiceSearchFragment extends Fragment {
    public static Interceptable $ic;
    /**
     * Starts as an empty Bundle, so a subclass that reads args before setArgs is called gets an
     * empty bundle rather than null.
     */
    public Bundle args = new Bundle();

    public void setArgs(Bundle args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27809, this, args) == null) {
            // Stores the caller's reference, so later changes the caller makes to that bundle are
            // seen here. Passing null makes args null.
            this.args = args;
        }
    }

    @Override // android.app.Fragment
    public void onAttach(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27810, this, context) == null) {
            super.onAttach(context);
        }
    }

    @Override // android.app.Fragment
    public void onDetach() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27813, this) == null) {
            AppLogger.w("VoiceSearchFragment", "onDetach");
            // The warning is logged before the framework's detach runs.
            super.onDetach();
        }
    }
}
