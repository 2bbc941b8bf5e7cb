/*
 * Click listener for a SmallUpScreenRootView whose body only passes the click to $ic, so when $ic
 * is null a click has no effect and the rootView field is never read.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SmallUpScreenRootClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SmallUpScreenRootView rootView;

    public SmallUpScreenRootClickListener(SmallUpScreenRootView smallUpScreenRootView) {
        this.rootView = smallUpScreenRootView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(28956, this, view);
        }
    }
}
