/*
 * Touch listener that forwards each MotionEvent from MainActivity to the fragment's light browser
 * bridge. If the bridge is null the event is dropped, and the static interceptor can skip
 * forwarding.
 */
package com.baidu.searchbox.home.fragment;

import android.view.MotionEvent;

import com.baidu.searchbox.MainActivity;
import com.baidu.titan.runtime.Interceptable;

public class TouchEventForwarder implements MainActivity.TouchEventListener {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public TouchEventForwarder(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(22894, this, event) == null)) {
            return;
        }
        if (this.fragment.mLightBrowserBridge != null) {
            this.fragment.mLightBrowserBridge.dispatchTouchEvent(event);
        }
    }
}
