/*
 * Retry click handler for the picture loader. With the activity attached and a network connection,
 * it hides the loading container's first child if it is visible and calls loadImage again;
 * otherwise the click does nothing.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

public class PictureNetworkRetryListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureNetworkRetryListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5495, this, v) != null) {
            return;
        }
        if (PictureFragment.isActivityAttached(this.fragment) && NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            if (this.fragment.loadingContainer != null) {
                // This assumes loadingContainer has at least one child, and the child at index 0
                // is the one hidden on retry.
                View view = this.fragment.loadingContainer.getChildAt(0);
                if (view.getVisibility() == 0) {
                    view.setVisibility(View.GONE);
                }
            }
            this.fragment.loadImage();
        }
    }
}
