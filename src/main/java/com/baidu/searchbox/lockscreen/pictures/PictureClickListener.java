/*
 * Click listener for a picture that asks the activity to share, unless the static hook handles the
 * click first.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * 图片分享
 */
public class PictureClickListener implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public PictureClickListener(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29923, this, v) != null) {
            return;
        }
        // Every clicked view triggers the same share call; the view argument is not inspected.
        activity.share();
    }
}
