/*
 * On a tap, asks the presenter to share with the channel key "weixin_timeline".
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class WeixinTimelineShareListener implements View.OnClickListener {
    public final TopVideoInfoView presenter;

    public WeixinTimelineShareListener(TopVideoInfoView presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.presenter.handleShare("weixin_timeline");
    }
}
