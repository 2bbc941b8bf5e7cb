package com.baidu.searchbox.discovery.picture.viewer;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

/**
 * Posted by PictureTagListener. It reloads the current item of the album's view when that view
 * exists and the item's load failed.
 */
public class BjhTagUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final PictureTagListener owner;

    public BjhTagUpdateTask(PictureTagListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5385, this) == null) {
            if (AppContextHolder.DEBUG) {
                Log.d("updateBjhTagView", "in mBitmapLoadActionListener");
            }
            // The inner view may be null, in which case nothing is reloaded.
            if (this.owner.pictureView.pictureView != null) {
                this.owner.pictureView.pictureView.reloadCurrentItemIfFailed();
            }
        }
    }
}
