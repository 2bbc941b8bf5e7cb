/*
 * Handles slide events for a HomeBaseFragment's panel, fading its content as the panel opens and
 * finishing the fragment once it is fully open.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.widget.SlidingPaneLayout;
import com.baidu.titan.runtime.Interceptable;

public class HomeSlideListener implements SlidingPaneLayout.PanelSlideListener {
    public static Interceptable $ic;
    /**
     * Its mSlideHelper must be set before the first slide event, since onPanelSlide reads it
     * without a null check.
     */
    public final HomeBaseFragment homeFragment;

    public HomeSlideListener(HomeBaseFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = panel;
            args[1] = slideOffset;
            if (interceptable.invokeCommon(23433, this, args) != null) {
                return;
            }
        }
        // Alpha falls as the offset grows: offset 0 gives alpha 1 (opaque), 0.25 gives 0.75, and 1
        // gives 0 (fully transparent).
        View contentView = homeFragment.mSlideHelper.getContentView();

        // fade the content out as the panel slides open
        if (contentView != null) {
            contentView.setAlpha(1.0F - slideOffset);
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23432, this, panel) != null) {
            return;
        }
        // A fully opened panel closes the fragment through finishAfterSlide and then finish.
        homeFragment.finishAfterSlide();
    }

    @Override
    public void onPanelClosed(View panel) {
        // Apart from $ic, closing the panel has no effect.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(23431, this, panel);
        }
    }
}
