/*
 * Handles a tap on a tag. It opens the tag's scheme text through the presenter, calls
 * applyPlayState(false) and logs a "tag_clk" event.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class TagClickListener implements View.OnClickListener {
    public final VideoDetailData.ItemInfo tag;
    public final TopVideoInfoView presenter;
    public final String source;

    public TagClickListener(TopVideoInfoView presenter, VideoDetailData.ItemInfo tag, String source) {
        this.presenter = presenter;
        this.tag = tag;
        this.source = source;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.presenter.handleScheme(this.tag.text);
        ShortVideoController.applyPlayState(false);
        // The tag name and the source string given at construction are recorded together, so the
        // same tag can be told apart by where it was shown.
        VideoDetailUbcUtils.sendVideoEventSimple("tag_clk", this.presenter.fromPage, new String[]{this.tag.mName, this.source}, null);
    }
}
