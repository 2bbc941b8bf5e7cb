/*
 * Full-screen listener that hides the activity's more icon when play is requested and sets a
 * static suppression flag shared by all activity instances. onClose clears the flag without making
 * the icon visible again.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class VideoDetailFullScreenListener implements ShortVideoController.FullScreenListener {
    public final VideoDetailNaActivity activity;

    public VideoDetailFullScreenListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayRequested() {
        activity.setMoreIconVisibility(View.INVISIBLE);
        VideoDetailNaActivity.isMoreIconSuppressed = true;
    }

    @Override
    public void onClose() {
        VideoDetailNaActivity.isMoreIconSuppressed = false;
    }
}
