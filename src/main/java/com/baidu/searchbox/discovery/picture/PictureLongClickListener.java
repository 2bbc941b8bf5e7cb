/*
 * Long-click listener that opens the picture's context menu through the fragment.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PictureLongClickListener implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureLongClickListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6804, this, v);
            if (result != null) {
                // An interceptor result also supplies the return value.
                return result.booleanValue;
            }
        }
        PictureFragment.showContextMenuItems(this.fragment);
        // Returning false tells Android the long click was not consumed, so the view may also fire
        // its normal click after it.
        return false;
    }
}
