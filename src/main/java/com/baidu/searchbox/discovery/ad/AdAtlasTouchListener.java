/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and they are not passed on as unhandled. A non-null result from the static $ic hook
 * replaces that answer with the hook's boolean.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdAtlasTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final AdAtlasActivity activity;

    public AdAtlasTouchListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(47187, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Consumes every touch event.
        return true;
    }
}
