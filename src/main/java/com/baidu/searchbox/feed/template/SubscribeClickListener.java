package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handles a tap on a polymerised subscribe view by passing it on to the view's follow button.
 */
public class SubscribeClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PolymerizeSubscribeView view;

    public SubscribeClickListener(PolymerizeSubscribeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14408, this, v) == null) {
            // The follow is triggered only when the button is not loading and its visibility is 0;
            // otherwise the tap is dropped, so a tap while a follow request is pending does
            // nothing.
            if (!PolymerizeSubscribeView.followButtonOf(this.view).isLoading() && PolymerizeSubscribeView.followButtonOf(this.view).getVisibility() == 0) {
                PolymerizeSubscribeView.followButtonOf(this.view).clickFollowButton();
            }
        }
    }
}
