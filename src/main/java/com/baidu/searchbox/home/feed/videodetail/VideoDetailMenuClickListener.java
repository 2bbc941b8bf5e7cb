/*
 * Click handler that, when the activity has a toolbar menu, shows it and passes false to
 * ShortVideoController.applyPlayState; without a menu the click does nothing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class VideoDetailMenuClickListener implements View.OnClickListener {

    public final VideoDetailNaActivity activity;

    public VideoDetailMenuClickListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mToolBarMenu != null) {
            activity.mToolBarMenu.show();
            ShortVideoController.applyPlayState(false);
        }
    }
}
