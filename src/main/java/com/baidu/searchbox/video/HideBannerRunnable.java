/*
 * Runnable that hides the home activity's banner view with GONE, so it also gives up its layout
 * space; it does nothing while that view is null.
 */
package com.baidu.searchbox.video;

import android.view.View;

public class HideBannerRunnable implements Runnable {

    public final VideoHomeActivity homeActivity;

    public HideBannerRunnable(VideoHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        if (homeActivity.bannerView != null) {
            homeActivity.bannerView.setVisibility(View.GONE);
        }
    }
}
