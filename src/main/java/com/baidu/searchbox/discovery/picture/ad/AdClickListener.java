/*
 * Handles taps on a DescAdView's operate button. When the view's ad item has the operation type
 * "command", it asks the feed context to run that item's button command from the view's activity.
 * It then reports the click to the view's listener, if one is set.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.Interceptable;

public class AdClickListener implements View.OnClickListener {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public final DescAdView adView;

    public AdClickListener(DescAdView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5151, this, v) == null) {
            // Any other operation type, or a view with no ad item yet, makes the tap do nothing,
            // and the listener is not told.
            if (DescAdView.adDataOf(this.adView) != null && "command".equals(DescAdView.adDataOf(this.adView).operation.type)) {
                FeedState.getFeedContext().invokeCommand(DescAdView.activityOf(this.adView), DescAdView.adDataOf(this.adView).operation.button.cmd);
                if (DescAdView.listenerOf(this.adView) != null) {
                    DescAdView.listenerOf(this.adView).onAdAction(true, DescAdView.adDataOf(this.adView));
                }
            }
        }
    }
}
