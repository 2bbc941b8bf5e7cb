/*
 * Handles the short-to-long tap. It asks the shared feed context to invoke the command held in the
 * item's title text, then logs a "shorttolong_clk" event.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;

public class ShortToLongClickListener implements View.OnClickListener {
    public final VideoDetailData item;
    public final TopVideoInfoView presenter;

    public ShortToLongClickListener(TopVideoInfoView presenter, VideoDetailData item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The item's titleInfo must be non-null here, because its text is read without a check.
        FeedState.getFeedContext().invokeCommand(this.presenter.getContext(), this.item.titleInfo.text);
        VideoDetailUbcUtils.sendVideoEventSimple("shorttolong_clk", this.presenter.fromPage, null, null);
    }
}
