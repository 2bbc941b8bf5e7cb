/*
 * Handles a click on a long-video link: it passes the item's shareTitle to the presenter's
 * handleScheme, then reports the click through VideoDetailUbcUtils with the item's followUrl,
 * shareUrl and shareTitle.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class LongVideoLinkClickListener implements View.OnClickListener {
    public final VideoDetailData item;
    public final TopVideoInfoView presenter;

    public LongVideoLinkClickListener(TopVideoInfoView presenter, VideoDetailData item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.presenter.handleScheme(this.item.shareTitle);
        VideoDetailUbcUtils.sendVideoEventSimple(this.item.followUrl, this.presenter.fromPage, new String[]{this.item.shareUrl, this.item.shareTitle}, null);
    }
}
