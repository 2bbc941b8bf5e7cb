/*
 * Fresco controller listener for thumbnails loaded from a URI string. It reports the result back
 * to its grid cell. A failure shows the reload button, and the final image being set marks the
 * thumbnail loaded and shows the apply button. Submit and release are ignored.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class UriImageListener extends BaseControllerListener {

    private final SkinGridItemView gridItem;

    public UriImageListener(SkinGridItemView item) {
        gridItem = item;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        SkinGridItemView.showLoadFailed(gridItem);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // The superclass call runs before the cell is notified of the successful load.
        super.onFinalImageSet(id, imageInfo, animatable);
        SkinGridItemView.notifyLoadSuccess(gridItem);
    }
}
