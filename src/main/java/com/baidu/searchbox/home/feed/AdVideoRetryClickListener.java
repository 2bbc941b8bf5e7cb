/*
 * Retries building the ad video detail UI when the tapped container is still empty.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.titan.runtime.Interceptable;

public class AdVideoRetryClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoRetryClickListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19494, this, view) == null) {
            // The view must be a FrameLayout or the cast throws ClassCastException. initUI runs
            // only when the container has zero children, so a tap after the UI is built does
            // nothing.
            if (((FrameLayout) view).getChildCount() == 0) {
                this.activity.initUI();
            }
        }
    }
}
