/*
 * Retry handler for the network error view. When a connection is present, it hides the error image
 * and reloads the ad data.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;

/**
 * Retry button click listener
 */
public class AtlasRetryClickListener implements View.OnClickListener {
    public final AdAtlasActivity activity;

    public AtlasRetryClickListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network connection the click does nothing, so the error view stays as it is.
        if (!NetworkUtils.isNetworkConnected(activity)) return;

        if (AdAtlasActivity.getNetworkErrorView(activity) != null) {
            // The image is taken as the first child of the error container.
            View imageView = AdAtlasActivity.getNetworkErrorContainer(activity).getChildAt(0);
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }
        }
        AdAtlasActivity.loadAdDataStatic(activity);
    }
}
