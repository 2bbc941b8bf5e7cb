package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * A click on the detail view closes the viewer through the animated dismiss, the same way
 * PhotoExitClickListener does.
 */
public class PictureDetailClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureDetailClickListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5497, this, v) != null) {
            return;
        }
        PictureFragment.playExitAnim(this.fragment);
    }
}
