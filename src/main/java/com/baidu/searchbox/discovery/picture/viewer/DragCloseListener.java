/*
 * Turns drag gestures on the picture viewer into activity updates. Closing finishes the hosting
 * activity, and vertical movement updates the controller's display flag and the activity's
 * background alpha. Both paths touch the activity only when it implements PictureBrowseCallback. A
 * non-null result from the static interceptor makes either path return early.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import com.baidu.searchbox.discovery.picture.DragView;
import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.titan.runtime.Interceptable;

public class DragCloseListener extends DragView.DragViewListenerAdapter {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public DragCloseListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5398, this) == null) {
            if (this.pictureView.activity instanceof PictureBrowseCallback) {
                ((PictureBrowseCallback) this.pictureView.activity).finishActivity();
            }
        }
    }

    @Override
    public void onPositionChanged(int top) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(5397, this, top) != null) {
            return;
        }
        // Offsets from 1 to 20 in either direction are skipped. For example, top = -15 changes
        // nothing, while top = 25, or top = 0 when back at rest, updates both the flag and the
        // alpha.
        if (Math.abs(top) > 20 || top == 0) {
            this.pictureView.applyDisplayFlag(top);
            if (this.pictureView.activity instanceof PictureBrowseCallback) {
                ((PictureBrowseCallback) this.pictureView.activity).updateBackgroundAlpha(top);
            }
        }
    }
}
