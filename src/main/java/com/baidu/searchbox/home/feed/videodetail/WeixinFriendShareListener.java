/*
 * On a tap, asks the presenter to share with the channel key "weixin_friend".
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class WeixinFriendShareListener implements View.OnClickListener {
    public final TopVideoInfoView presenter;

    public WeixinFriendShareListener(TopVideoInfoView presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.presenter.handleShare("weixin_friend");
    }
}
