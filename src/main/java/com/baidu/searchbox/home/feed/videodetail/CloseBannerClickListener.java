/*
 * Closes the long-video banner: a click asks the given TopVideoInfoView to animate its
 * longVideoBanner with the flag set to false.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class CloseBannerClickListener implements View.OnClickListener {
    public final TopVideoInfoView presenter;

    public CloseBannerClickListener(TopVideoInfoView presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.presenter.animateBanner(this.presenter.longVideoBanner, false);
    }
}
