/*
 * One-shot global-layout listener: on the first layout pass it asks the PictureBrowseView to
 * update its layout and then unregisters itself.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class PictureBrowseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureBrowseView browseView;

    public PictureBrowseLayoutListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6651, this) != null) {
            return;
        }
        this.browseView.updateLayout();
        // It removes itself from the zoom image view's observer, so it must have been added to
        // that same observer; otherwise it would not be removed and would run on every layout
        // pass.
        PictureBrowseView.getZoomImageView(this.browseView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
