package com.baidu.searchbox.share.social.share.shotshare;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Runs once the image container is laid out: puts the doodle layer over the whole container,
 * under the sticker, with drawing off until the paint tab is chosen.
 */
public class ContainerReadyRunnable implements Runnable {
    public final SocialShareImageEditorActivity mActivity;

    public ContainerReadyRunnable(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (mActivity.container == null || mActivity.doodle != null) {
            return;
        }
        Doodle doodle = new Doodle(mActivity);
        doodle.setDoodleEnable(false);
        mActivity.container.addView(doodle, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mActivity.doodle = doodle;
        if (mActivity.sticker != null) {
            mActivity.sticker.bringToFront();
        }
    }
}
