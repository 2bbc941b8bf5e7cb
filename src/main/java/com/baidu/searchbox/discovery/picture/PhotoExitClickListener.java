/*
 * Click listener that holds a PictureFragment and, on each click, calls the fragment's static
 * playExitAnim unless the $ic hook handles the call first.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PhotoExitClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PhotoExitClickListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the $ic hook consumes the click, so playExitAnim is skipped.
        if (interceptable != null && interceptable.invokeL(5660, this, v) != null) {
            return;
        }
        PictureFragment.playExitAnim(this.fragment);
    }
}
