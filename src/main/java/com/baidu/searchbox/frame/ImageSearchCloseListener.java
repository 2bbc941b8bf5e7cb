/*
 * Handles the close button of the image-search chip. It logs UBC event "85" with method "imgXBtn",
 * then tells the frame's image-hide listener that visibility changed, passing true.
 */
package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class ImageSearchCloseListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public ImageSearchCloseListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18044, this, view) == null) {
            UBC.onEvent("85", Utility.generateJsonString("method", "imgXBtn"));
            SearchFrameBase.getImageHideListener(this.searchFrame).onImageViewVisibilityChanged(true);
        }
    }
}
