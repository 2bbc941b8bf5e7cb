/*
 * Handles taps inside the author area of a video detail item. A tap on the author container opens
 * the author's scheme through the presenter, calls applyPlayState(false) and logs an "author"
 * analytics event.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;

public class AuthorClickListener implements View.OnClickListener {
    public final VideoDetailData.AppInfo author;
    public final TopVideoInfoView presenter;

    public AuthorClickListener(TopVideoInfoView presenter, VideoDetailData.AppInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Views with any other id fall through to the default branch and are ignored.
        switch (view.getId()) {
            case R.id.video_detail_author_container:
                // A null author, or an author whose text is empty, is ignored, so no scheme is
                // opened and no event is logged.
                if (this.author != null && !TextUtils.isEmpty(this.author.text)) {
                    this.presenter.handleScheme(this.author.text);
                    ShortVideoController.applyPlayState(false);
                    // The event carries the author id followed by the fixed flag "0", along with
                    // the presenter's source page and its UBC page.
                    VideoDetailUbcUtils.sendVideoEventSimple("author", this.presenter.fromPage, new String[]{this.author.mId, "0"}, this.presenter.getUBCPage());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
