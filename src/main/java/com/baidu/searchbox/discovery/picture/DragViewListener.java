/*
 * Connects DragView drag events to the PictureBrowseActivity it was built with: each move adjusts
 * the activity's background and bars, and a close finishes the activity.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.titan.runtime.Interceptable;

public class DragViewListener extends DragView.DragViewListenerAdapter {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public DragViewListener(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    /**
     * The position is the drag offset from the origin top. Each move updates the background alpha and
     * the delegate's bar visibility.
     */
    @Override
    public void onPositionChanged(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(4851, this, position) == null) {
            this.activity.updateBackgroundAlpha(position);
            // The delegate is optional; without it, only the background alpha changes.
            if (PictureBrowseActivity.getBrowseDelegate(this.activity) != null) {
                PictureBrowseActivity.getBrowseDelegate(this.activity).setBarVisibility(position);
            }
        }
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4852, this) == null) {
            // Closing the drag view ends the whole activity through its finishActivity method.
            this.activity.finishActivity();
        }
    }
}
